/*
 * Plain data holder for a response that carries a code and message along with auth_code, scope and
 * verify_id, with fields named to match the sample keys. Each getter returns exactly what its
 * setter stored; nothing is validated or converted.
 */
package ee.cysalin.com.bean;

public class UserPreconsultBean {

    /**
     * auth_code : null
     * scope : all
     * msg : success
     * code : 0
     * verify_id : 74A6B1C0-7408-493A-9BBB-B8CE198E90A3
     */

    private String auth_code;
    private String scope;
    private String msg;
    /**
     * An int, so if it is never set it reads 0, which cannot be told apart from the 0 shown in the
     * sample.
     */
    private int code;
    private String verify_id;

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getVerify_id() {
        return verify_id;
    }

    public void setVerify_id(String verify_id) {
        this.verify_id = verify_id;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
