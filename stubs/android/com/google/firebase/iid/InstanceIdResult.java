// Stand-in for Firebase Instance ID's result (com.google.firebase.iid, firebase-iid up to 20.x): what
// FirebaseInstanceId.getInstanceId() delivers; see FirebaseInstanceId.
package com.google.firebase.iid;

/**
 * Declares only getToken, unlike the library's InstanceIdResult, which also has getId.
 */
public interface InstanceIdResult {

  String getToken();
}
