/*
 * Names only the user-signup endpoint path; AuthJobsTest subclasses it to aim at an unserved path.
 */
package com.huawei.agconnect.auth.internal.request.body;

import com.huawei.agconnect.https.annotation.Url;

/**
 * For signing up.
 *
 */
public class SignUpRequest extends BaseRequest {
    @Url
    private static final String URL = SERVER_URL + "/user-signup";
}
