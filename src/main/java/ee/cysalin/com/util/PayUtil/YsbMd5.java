/*
 * MD5 and random-digit helpers that return lowercase hex. md5 and getMessageDigest hash strings or
 * bytes held in memory. getMD5 streams a file in chunks, and byteToHexString turns its 16-byte
 * digest into 32 hex characters using the shared hexidgits table.
 */
package ee.cysalin.com.util.PayUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public class YsbMd5 {
    /*
     *  md5计算
     *  */
    static char[] hexidgits = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Returns null for null input and an empty string if MD5 is unavailable; the text is encoded
     * with the platform default charset.
     */
    public static String md5(String text) {
        //加密后的字符串
        String encodeStr = null;
        if (text == null) {
            return null;
        }

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(text.getBytes());
            byte[] byteArray = messageDigest.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < byteArray.length; i++) {
                String temp = Integer.toHexString(byteArray[i] & 0xFF);
                // toHexString drops leading zeros, so 0x0A gives a, which is padded to 0a to keep
                // two characters per byte.
                if (temp.length() == 1) {
                    md5StrBuff.append("0").append(temp);
                } else {
                    md5StrBuff.append(temp);
                }
            }
            encodeStr = md5StrBuff.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            encodeStr = "";
        }
        return encodeStr;
    }

    /**
     * Builds six independent digits from 0 to 9, so leading zeros are kept, e.g. 047213.
     */
    public static String getRandom() {
        Random random = new SecureRandom();
        String strrand = "";
        for (int i = 0; i < 6; i++) {
            strrand += random.nextInt(10);
        }
        return strrand;
    }

    /**
     * 计算给定文件的MD5值。
     *
     * @return 32位十六进制形式表示的MD5值
     */
    public static String getMD5(File selectedFile) {
        String method = "MD5";
        String result;
        // Anything that is not a regular file, such as a directory or a missing path, returns
        // null, and so does any read error.
        if (selectedFile.isFile()) {
            MessageDigest digest = null;
            FileInputStream in = null;
            byte buffer[] = new byte[2048];
            int len;
            try {
                digest = MessageDigest.getInstance(method);
                in = new FileInputStream(selectedFile);
                // Feeds the digest up to 2048 bytes at a time; len makes a short final read hash
                // only the bytes actually read.
                while ((len = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, len);
                }
                result = byteToHexString(digest.digest());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // Closes the stream on every path once it has been opened; a failure to close is
                // only printed.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }
        return null;
    }

    private static String byteToHexString(byte[] bytes) {
        // Expects at least 16 bytes, the MD5 digest length, and converts only the first 16.
        char str[] = new char[16 * 2];
        int a = 0;
        for (int i = 0; i < 16; i++) {
            byte bt = bytes[i];
            // The & 0xf mask removes the sign bits that the shift brings in, so byte -1 gives
            // index 15 for both digits, ff.
            str[a++] = hexidgits[bt >>> 4 & 0xf];// 取字节中高 4 位的数字转换,>>> 为逻辑右移，将符号位一起右移
            str[a++] = hexidgits[bt & 0xf];// 取字节中低 4 位的数字转换
        }
        return new String(str);
    }

    public  static  final  String getMessageDigest(byte[] buffer)   {
        char hexDigits[]={'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
        try {
            MessageDigest  mdTemp  = MessageDigest.getInstance("MD5" );
            mdTemp.update(buffer);
            byte[] md  = mdTemp.digest();
            int  j  =  md.length;
            char str[]  =   new   char [j *  2 ];
            int  k  =   0 ;
            for  ( int  i  =   0 ; i  < j; i++)   {
                byte  byte0 =  md[i];
                str[k++]  = hexDigits[byte0  >>>   4   &   0xf ];
                str[k++]  = hexDigits[byte0  &   0xf ];
            }
            return   new   String(str);
        }
        catch (Exception e) {
            return   null ;
        }
    }
}
