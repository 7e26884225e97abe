/* Stand-in for Google Play services' tasks (see README): only the members ReCaptchaBridge calls. */
package com.google.android.gms.tasks;

public interface OnFailureListener {
  void onFailure(Exception e);
}
