/*
 * Routes activity results to callbacks registered under string keys by giving each key a random
 * integer request code. register assigns or reuses the code for a key and stores the callback with
 * its contract. It then at once delivers any result already held for that key. dispatchResult maps
 * an incoming request code back to its key. It either calls the callback with the contract's
 * parsed output or stores the raw result in restoredResults until a callback registers. unregister
 * removes the callback and any held results, but keeps the code mapping while the key is still in
 * pendingKeys.
 */
package activityresult;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import activityresult.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public abstract class ActivityResultRegistry {

    public Random random = new Random();
    /**
     * codeToKey and keyToCode are kept as exact inverses: registerKey writes both together, and
     * unregister removes both together.
     */
    public final Map<Integer, String> codeToKey = new HashMap<>();
    public final Map<String, Integer> keyToCode = new HashMap<>();

    public final transient Map<String, CallbackEntry<?>> callbacks = new HashMap<>();

    public final Map<String, PendingSlot> keyToSlot = new HashMap<>();

    /**
     * pendingResults holds outputs already parsed by a contract, while restoredResults below holds
     * raw ActivityResult parcelables that still need parsing by whichever contract registers for
     * the key.
     */
    public final Map<String, Object> pendingResults = new HashMap<>();

    public ArrayList<String> pendingKeys = new ArrayList<>();


    public final Bundle restoredResults = new Bundle();

    /**
     * Returns false only for a request code with no mapped key, such as one never registered or
     * already unregistered. Every known code returns true, whether the result was delivered now or
     * stored for later.
     */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data){
        String requestKeyName = codeToKey.get(requestCode);
        if(requestKeyName == null ){
            return false;
        }

        // Removing the key here means it no longer counts as awaiting a result, so a later
        // unregister is free to drop its code mapping.
        pendingKeys.remove(requestKeyName);

        CallbackEntry callbackEntry = callbacks.get(requestKeyName);
        if(callbackEntry != null && callbackEntry.callback != null){
            ActivityResultCallback callback = callbackEntry.callback;
            callback.onActivityResult(callbackEntry.contract.parseResult(resultCode,data));
            return true;
        }else{
            pendingResults.remove(requestKeyName);
            //put into proper data structure
            restoredResults.putParcelable(requestKeyName,new ActivityResult(resultCode,data));
        }

        return true;
    }

    public final <I,O> ActivityResultLauncher<I> register(String key, ActivityResultContract<I,O> contract, ActivityResultCallback<O> callback){
        int requestCode = registerKey(key);
        callbacks.put(key,new CallbackEntry<>(callback,contract));


        // Held results are delivered synchronously inside register, before the launcher is
        // returned. Already parsed results go first, then raw restored ones parsed through the
        // contract just supplied.
        if(pendingResults.containsKey(key)){
            //noinspection unchecked
            O pendingResult = (O) pendingResults.get(key);
            pendingResults.remove(key);
            callback.onActivityResult(pendingResult);
        }


        final ActivityResult pendingResult = restoredResults.getParcelable(key);
        if(pendingResult != null){
            restoredResults.remove(key);
            callback.onActivityResult(contract.parseResult(pendingResult.resultCode,pendingResult.data));
        }


        return new ActivityResultLauncher<I>() {
            @Override
            public void unregister() {
                ActivityResultRegistry.this.unregister(key);
            }
        };
    }

    private int registerKey(String key){
        Integer requestCode = keyToCode.get(key);
        if(requestCode == null){
            // nextInt excludes its bound, so codes fall in 65536..Integer.MAX_VALUE. A draw of 0
            // gives 65536, and the largest draw, 2147418111, gives 2147483647. The loop redraws
            // until no other key uses the code.
            requestCode = random.nextInt(Integer.MAX_VALUE - 0x0000FFFF) + 0x00010000;

            while (codeToKey.containsKey(requestCode))
                requestCode = random.nextInt(Integer.MAX_VALUE - 0x0000FFFF) + 0x00010000;

            keyToCode.put(key,requestCode);
            codeToKey.put(requestCode,key);
        }

        return requestCode;
    }

    public final void unregister(String key){

        // While the key is still awaiting a result, its mapping is kept so dispatchResult can
        // still turn the returning request code into this key.
        if (!pendingKeys.contains(key)) {
            Integer requestCode = keyToCode.remove(key);
            if (requestCode != null) {
                codeToKey.remove(requestCode);
            }
        }


        callbacks.remove(key);

        if(pendingResults.containsKey(key)){
            Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": "
                    + pendingResults.get(key));
            pendingResults.remove(key);
        }

        if(restoredResults.containsKey(key)){
            Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": "
                    + restoredResults.getParcelable(key));
            restoredResults.remove(key);
        }

        PendingSlot slot = keyToSlot.get(key);
        if(slot != null){
            throw null;
        }
    }


    public static class PendingSlot {

    }

    public static class CallbackEntry<O> {

        public final ActivityResultCallback<O> callback;
        public final ActivityResultContract<?, O> contract;

        public CallbackEntry(ActivityResultCallback<O> callback, ActivityResultContract<?, O> contract) {
            this.callback = callback;
            this.contract = contract;
        }
    }

}
