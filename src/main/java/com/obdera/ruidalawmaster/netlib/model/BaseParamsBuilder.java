/*
 * Contract for assembling request parameter maps, keyed either by an int request code or by a
 * host, from an existing map or from string varargs.
 */
package com.obdera.ruidalawmaster.netlib.model;

import java.util.WeakHashMap;

public abstract class BaseParamsBuilder {

    public abstract WeakHashMap<String,Object> getParams(int requestCode,WeakHashMap<String,Object> params);

    public abstract WeakHashMap<String,Object> getParams(String host,WeakHashMap<String,Object> params);

    public abstract WeakHashMap<String,Object> getParamsByVarParam(int requestCode, String... varParam);

    public abstract WeakHashMap<String,Object> getParamsByVarParam(String host, String... varParam);
}
