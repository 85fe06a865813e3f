/*
 * Declares a public class with no fields or methods.
 */
package com.ixvitro.receiver;

public class MyMessageReceiver {
}
