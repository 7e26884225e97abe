/* Stand-in for Google Play services' tasks (see README): only the members ReCaptchaBridge calls. */
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A result to come. Listeners are scoped to an activity: one is required, and a listener whose
 * activity is finished by the time the result comes is not called.
 */
public class Task<T> {
  private final List<Runnable> listeners = new ArrayList<>();
  private boolean complete;
  private T result;
  private Exception exception;

  public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
    return addListener(activity, () -> {
      if (exception == null) {
        listener.onSuccess(result);
      }
    });
  }

  public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
    return addListener(activity, () -> {
      if (exception != null) {
        listener.onFailure(exception);
      }
    });
  }

  /** For the stand-in's APIs: completes the task with a result. */
  public void setResult(T result) {
    this.result = result;
    complete();
  }

  /** For the stand-in's APIs: completes the task with a failure. */
  public void setException(Exception exception) {
    this.exception = exception;
    complete();
  }

  private Task<T> addListener(Activity activity, Runnable call) {
    Objects.requireNonNull(activity, "A listener needs an activity to be scoped to");
    Runnable scoped = () -> {
      if (!activity.isFinishing() && !activity.isDestroyed()) {
        call.run();
      }
    };
    if (complete) {
      scoped.run();
    } else {
      listeners.add(scoped);
    }
    return this;
  }

  private void complete() {
    complete = true;
    for (Runnable listener : listeners) {
      listener.run();
    }
    listeners.clear();
  }
}
