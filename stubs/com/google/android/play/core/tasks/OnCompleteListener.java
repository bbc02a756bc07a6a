// Stand-in for Play Core's task listener (com.google.android.play:core, com.google.android.play.core.tasks.OnCompleteListener).
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {

    void onComplete(Task<ResultT> task);
}
