/*
 * Package-private holder of one uuid that turns it into a request parameter map.
 */
package com.main.online.bean;

import java.util.HashMap;
import java.util.Map;

class De {

    String uuid = "" ;

    De(String uuid) {
        this.uuid = uuid;
    }


    /**
     * Returns a new map with a single uuid entry, or an empty map when uuid is null.
     */
    public Map<String, String > getMethodData() {
        Map<String, String> map = new HashMap<String, String>();
        if (uuid!=null)
        map.put("uuid", uuid);
        return map;
    }


}
