/*
 * Single-method callback through which a registry delivers a result already parsed to type O.
 */
package activityresult;

/**
 * Receives the result for a key registered with an {@link ActivityResultRegistry}, already parsed
 * by the key's contract.
 */
public interface ActivityResultCallback<O> {

    void onActivityResult(O result);
}
