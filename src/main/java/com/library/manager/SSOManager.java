/*
 * Declares the fixed set of sign-in client types a user can carry.
 */
package com.library.manager;

public class SSOManager
{
    public static enum ClientType
    {
        FB, GOOGLE_PLUS, TWITTER, INDIATIMES;
    }
}
