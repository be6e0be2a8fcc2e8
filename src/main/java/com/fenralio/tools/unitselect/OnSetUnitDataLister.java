/*
 * Declares the callback that receives the confirmed unit and its area names.
 */
package com.fenralio.tools.unitselect;

import com.fenralio.tools.db.UnitBean;

public interface OnSetUnitDataLister {

	void onSetData(UnitBean unitBean,String[] areas);
	
}
