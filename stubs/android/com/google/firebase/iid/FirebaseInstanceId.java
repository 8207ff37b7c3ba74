// Stand-in for Firebase Instance ID (com.google.firebase.iid, firebase-iid up to 20.x): the served
// library needs Google's servers to issue a token, so this one issues a local token (a random UUID
// kept for the app's process) and hands it out directly and through a play-services Task.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {

  private static FirebaseInstanceId instance;

  private final String token = UUID.randomUUID().toString();

  /**
   * Needs no FirebaseApp here; the library's getInstance throws IllegalStateException when the
   * default app is not initialised.
   */
  public static synchronized FirebaseInstanceId getInstance() {
    if (instance == null) {
      instance = new FirebaseInstanceId();
    }
    return instance;
  }

  public String getToken() {
    return token;
  }

  /** A completed task with the token; its listeners run on the main thread. */
  public Task<InstanceIdResult> getInstanceId() {
    return Tasks.forResult(() -> token);
  }
}
