/*
 * Stand-in for the outside billing SDK's login result (com.zssk.mpay.sdk): this module only
 * receives it.
 */
package com.zssk.mpay.sdk;

public class LoginResult {
}
