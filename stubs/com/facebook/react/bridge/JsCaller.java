/*
 * Stand-in for React Native (see README): the JavaScript side. It runs a @ReactMethod by module
 * name and method name with JSON arguments, appends a Promise where the method takes one, creates
 * native views with their props, and prints each settled promise and each emitted event.
 */
package com.facebook.react.bridge;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactActivity;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsCaller {
  private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
  /** Module.method(args) calls a module; ViewName({props}) creates a view. */
  private static final Pattern CALL = Pattern.compile("\\s*(\\w+)(?:\\.(\\w+))?\\s*\\((.*)\\)\\s*;?\\s*");

  private final ReactActivity activity;
  private final PrintStream out;

  public JsCaller(ReactActivity activity, PrintStream out) {
    this.activity = activity;
    this.out = out;
    activity.getReactContext().setJsOutput(out);
  }

  public static String toJson(Object value) {
    return GSON.toJson(value);
  }

  /**
   * Runs one line. Returns the promise handed to the method, or null where the method takes none
   * or the line could not run (that is printed).
   */
  public JsPromise call(String line) {
    Matcher m = CALL.matcher(line);
    if (!m.matches()) {
      out.println("cannot read: " + line);
      return null;
    }
    String target = m.group(1);
    String methodName = m.group(2);
    JsonArray args;
    try {
      args = JsonParser.parseString("[" + m.group(3) + "]").getAsJsonArray();
    } catch (RuntimeException e) {
      out.println("cannot read the arguments of: " + line);
      return null;
    }
    try {
      if (methodName == null) {
        createView(target, args.size() > 0 ? args.get(0).getAsJsonObject() : new JsonObject());
        return null;
      }
      return callMethod(target, methodName, args);
    } catch (InvocationTargetException e) {
      out.println(target + (methodName == null ? "" : "." + methodName) + " threw " + e.getCause());
    } catch (ReflectiveOperationException | RuntimeException e) {
      out.println("cannot call " + line.trim() + ": " + e);
    }
    return null;
  }

  private JsPromise callMethod(String moduleName, String methodName, JsonArray args) throws ReflectiveOperationException {
    NativeModule module = null;
    for (NativeModule candidate : activity.getNativeModules()) {
      if (candidate.getName().equals(moduleName)) {
        module = candidate;
      }
    }
    if (module == null) {
      out.println("unknown module: " + moduleName);
      return null;
    }
    for (Method method : module.getClass().getMethods()) {
      if (!method.getName().equals(methodName) || !method.isAnnotationPresent(ReactMethod.class)) {
        continue;
      }
      Class<?>[] types = method.getParameterTypes();
      boolean takesPromise = types.length > 0 && types[types.length - 1] == Promise.class;
      // React Native looks a method up by name alone and fails the call when the argument count
      // differs; here a mismatch only moves on to another method with the same name.
      if (types.length - (takesPromise ? 1 : 0) != args.size()) {
        continue;
      }
      Object[] values = new Object[types.length];
      for (int i = 0; i < args.size(); i++) {
        values[i] = convert(args.get(i), types[i]);
      }
      JsPromise promise = takesPromise ? new JsPromise(moduleName + "." + methodName, out) : null;
      if (takesPromise) {
        values[types.length - 1] = promise;
      }
      // React Native queues a @ReactMethod to run later on its native modules thread; here it runs
      // at once on the calling thread, so the promise may already be settled when this returns.
      method.invoke(module, values);
      return promise;
    }
    out.println("unknown method: " + moduleName + "." + methodName + " with " + args.size() + " arguments");
    return null;
  }

  private void createView(String viewName, JsonObject props) throws ReflectiveOperationException {
    for (ViewManager manager : activity.getViewManagers()) {
      if (!manager.getName().equals(viewName)) {
        continue;
      }
      View view = manager.createView(new ThemedReactContext(activity.getReactContext(), activity));
      for (Map.Entry<String, JsonElement> prop : props.entrySet()) {
        for (Method setter : manager.getClass().getMethods()) {
          ReactProp reactProp = setter.getAnnotation(ReactProp.class);
          if (reactProp != null && reactProp.name().equals(prop.getKey())) {
            setter.invoke(manager, view, convert(prop.getValue(), setter.getParameterTypes()[1]));
          }
        }
      }
      activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      out.println(viewName + " created with " + props);
      return;
    }
    out.println("unknown view: " + viewName);
  }

  private static Object convert(JsonElement json, Class<?> type) {
    if (json == null || json.isJsonNull()) {
      return null;
    } else if (type == String.class) {
      return json.getAsString();
    } else if (type == boolean.class || type == Boolean.class) {
      return json.getAsBoolean();
    } else if (type == int.class || type == Integer.class) {
      return json.getAsInt();
    } else if (type == double.class || type == Double.class) {
      return json.getAsDouble();
    } else if (type == float.class || type == Float.class) {
      return json.getAsFloat();
    } else if (type.isAssignableFrom(WritableNativeArray.class)) {
      return toBridge(json);
    }
    throw new IllegalArgumentException("no bridge type for " + type.getName());
  }

  private static Object toBridge(JsonElement json) {
    if (json.isJsonArray()) {
      WritableNativeArray array = new WritableNativeArray();
      for (JsonElement element : json.getAsJsonArray()) {
        array.add(toBridge(element));
      }
      return array;
    } else if (json.isJsonObject()) {
      WritableNativeMap map = new WritableNativeMap();
      for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
        map.put(entry.getKey(), toBridge(entry.getValue()));
      }
      return map;
    } else if (json.isJsonNull()) {
      return null;
    }
    return json.getAsJsonPrimitive().isBoolean() ? (Object) json.getAsBoolean()
        : json.getAsJsonPrimitive().isNumber() ? (Object) json.getAsDouble() : json.getAsString();
  }

  /** The promise handed to a module method; each settlement is printed. */
  public static class JsPromise implements Promise {
    private final String label;
    private final PrintStream out;
    private volatile boolean settled;
    private Object value;
    private String code;
    private String message;

    JsPromise(String label, PrintStream out) {
      this.label = label;
      this.out = out;
    }

    public boolean isSettled() {
      return settled;
    }

    public Object getValue() {
      return value;
    }

    public String getCode() {
      return code;
    }

    public String getMessage() {
      return message;
    }

    @Override
    public synchronized void resolve(Object value) {
      out.println(label + " resolved " + toJson(value));
      if (!settled) {
        this.value = value;
        settled = true;
      }
    }

    @Override
    public synchronized void reject(String code, String message) {
      out.println(label + " rejected " + code + ": " + message);
      if (!settled) {
        this.code = code;
        this.message = message;
        settled = true;
      }
    }

    @Override
    public void reject(String code, Throwable throwable) {
      reject(code, throwable.getMessage());
    }

    @Override
    public void reject(Throwable throwable) {
      reject("EUNSPECIFIED", throwable.getMessage());
    }

    @Override
    public void reject(String message) {
      reject("EUNSPECIFIED", message);
    }
  }
}
