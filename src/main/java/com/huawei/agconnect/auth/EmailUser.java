package com.huawei.agconnect.auth;

/**
 * An email user to create: email, password and the verify code sent to that email.
 */
public class EmailUser {
    private final String email;
    private final String password;
    private final String verifyCode;

    /**
     * Nothing is checked here; the tests expect createUser to reject an empty email or a null
     * verify code.
     */
    public EmailUser(String email, String password, String verifyCode) {
        this.email = email;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getVerifyCode() {
        return verifyCode;
    }
}
