// Stand-in for AndroidX's ActivityResultCallback: receives the result of a launched request.
package androidx.activity.result;

public interface ActivityResultCallback {

    void onActivityResult(Object result);
}
