/*
 * Receives the change list when CustomSelectChangTypeDialog is confirmed.
 */
package com.fenralio.tools;

import com.fenralio.withform.bean.DbChangeItem;

import java.util.ArrayList;

public interface OnCustomSelectDbChange {

    void OnSelectChange(ArrayList<DbChangeItem> list);
}
