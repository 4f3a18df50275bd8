/*
 * Splits the user info response into the user object and the account object; the accountInfo field
 * is filled as a WithdrawInfo.
 */
package ee.cysalin.com.bean;

/**
 * Answer of the user info request: the user and the account balances.
 */
public class UserInfoBean {

    private UserInfo userInfo;
    private WithdrawInfo accountInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public WithdrawInfo getAccountInfo() {
        return accountInfo;
    }
}
