// Stand-in for ActiveAndroid's Select: starts a query on a model table.
package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Takes no column list, unlike ActiveAndroid's Select.
 */
public class Select {
    public From from(Class<? extends Model> table) {
        return new From(table);
    }
}
