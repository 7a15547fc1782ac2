// Stand-in: Adjoe SDK.
package io.adjoe.sdk;

public interface AdjoeInitialisationListener {
    void onInitialisationFinished();
    void onInitialisationError(Exception exception);
}
