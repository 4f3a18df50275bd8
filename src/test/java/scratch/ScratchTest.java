package scratch;

import org.junit.Test;
import stubserver.StubServer;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;

public class ScratchTest {
    static String call(String method, String url, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("token", token);
        if (body != null) { c.setDoOutput(true); c.setRequestProperty("Content-Type", "application/json"); c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8)); }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    @Test public void run() throws Exception {
        StubServer s = StubServer.start();
        String token = new com.google.gson.JsonParser().parse(s.loginAs("13800000001")).getAsJsonObject().get("token").getAsString();
        String e = s.employeeUrl(), c = s.commonUrl();
        for (String line : new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(System.getProperty("scratch.calls", "/tmp/s13/calls.txt"))), StandardCharsets.UTF_8).split("\n")) {
            if (line.trim().isEmpty()) continue;
            String[] p = line.split(" ", 3);
            String url = (p[1].startsWith("C") ? c : e) + p[1].substring(1);
            System.out.println("### " + line + "\n" + call(p[0], url, token, p.length > 2 ? p[2] : null));
        }
        s.stop();
    }
}
