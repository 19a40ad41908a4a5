// Stand-in for Firebase Authentication's AuthResult (firebase-auth, not available here): a successful sign-in.
package com.google.firebase.auth;

public class AuthResult {
}
