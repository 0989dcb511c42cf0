// Stand-in for the Meiqia customer-service chat SDK (not served): there is no chat screen to open, so a conversation request tells the user that online service is not available and names the desk asked for in the log.
package com.obdera.ruidalawmaster.mine_page.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.obdera.ruidalawmaster.mine_page.model.entity.CustomServicePreMessageBean;

/**
 * Lazily created single instance; init and isInitialized only track whether a non-null context was
 * given.
 */
public class MeiqiaManager {
    private static final String TAG = "MeiqiaManager";
    /**
     * volatile lets the unsynchronized first check in getInstance see the fully built object once
     * another thread has assigned it.
     */
    private static volatile MeiqiaManager instance;
    private boolean initialized;

    private MeiqiaManager() {
    }

    public static MeiqiaManager getInstance() {
        if (instance == null) {
            synchronized (MeiqiaManager.class) {
                if (instance == null) {
                    instance = new MeiqiaManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // A later init(null) sets the flag back to false; the conversation methods do not read it.
        initialized = context != null;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Opens a conversation with the desk of the given customer service id.
     */
    public void startConversation(Context context, String customServiceId) {
        // A null or empty id is logged as "(default)"; the id changes nothing else.
        Log.i(TAG, "conversation requested with desk " + (TextUtils.isEmpty(customServiceId) ? "(default)" : customServiceId));
        tellUnavailable(context);
    }

    /**
     * Opens a conversation about a product; the product is sent to the agent first.
     */
    public void startProductConversation(Context context, String customServiceId, CustomServicePreMessageBean product) {
        // A null product is left out of the log; for a non-null one only its product id is used,
        // and only in the log.
        Log.i(TAG, "conversation requested with desk " + customServiceId
                + (product == null ? "" : " about product " + product.getProductId()));
        tellUnavailable(context);
    }

    private void tellUnavailable(Context context) {
        // Without a context no toast can be made, so the request passes without any sign to the
        // user.
        if (context != null) {
            Toast.makeText(context, "在线客服暂不可用，请拨打客服电话", Toast.LENGTH_SHORT).show();
        }
    }
}
