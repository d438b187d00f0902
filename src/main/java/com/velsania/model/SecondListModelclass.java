/*
 * A recipe row that adds nothing to FirstListModelClass, so that a category's recipes can be typed
 * apart from home rows.
 */
package com.velsania.model;

import org.json.JSONObject;

/**
 * A recipe row: the same "name", "url" and "thumb" fields, read the same way, as a home row.
 */
public class SecondListModelclass extends FirstListModelClass {

    public SecondListModelclass() {
        super();
    }

    public SecondListModelclass(JSONObject object) {
        super(object);
    }
}
