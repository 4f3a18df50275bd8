/*
 * Stand-in for the app's backend servers (part of stubserver): the account endpoints of the
 * app's api/common/CommonApi and api/service/ServiceApi: the user's share QR code (invite code,
 * share link and the QR picture of that link).
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

final class AccountStub {

    /** The page a shared link opens: registration with the inviter's code filled in. */
    static final String INVITE_PAGE = "https://common.jobapp.example/h5/invite/register?code=";

    private final State state;

    AccountStub(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        String c = StubServer.HOST_COMMON;
        server.route(c, "GET", "/v1/user/shareRQ", this::shareQr);
    }

    /**
     * InviteBean of getInviteRQ: the user's invite code, the link that registers with it, and
     * src, the PNG of that link's QR code as base64.
     */
    private Object shareQr(Call call) throws ApiError {
        JsonObject user = call.user();
        String code = Json.str(user, "_invite_code", "");
        String url = INVITE_PAGE + code;
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("url", url);
        answer.addProperty("src", "data:image/png;base64," + Base64.getEncoder().encodeToString(qrPng(url)));
        return answer;
    }

    private static byte[] qrPng(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
