// Stand-in for the face engine's result callback: status, a progress value and a hint.
package com.gardanex.facepose;

public interface IResultCallback {

    void resultCallback(int status, int value, String hint);
}
