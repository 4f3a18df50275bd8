/*
 * A mutable holder for three payment-related strings, each with a plain getter and setter; every
 * value is null until set and nothing is validated.
 */
package ee.cysalin.com.bean;

public class AppPayConfig {
    private String weixin_secret;
    private String ali_appid;
    private String wechat_appid;

    public String getWeixin_secret() {
        return weixin_secret;
    }

    public void setWeixin_secret(String weixin_secret) {
        this.weixin_secret = weixin_secret;
    }

    public String getAli_appid() {
        return ali_appid;
    }

    public void setAli_appid(String ali_appid) {
        this.ali_appid = ali_appid;
    }

    public String getWechat_appid() {
        return wechat_appid;
    }

    public void setWechat_appid(String wechat_appid) {
        this.wechat_appid = wechat_appid;
    }

}
