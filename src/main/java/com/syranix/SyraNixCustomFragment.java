package com.syranix;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

public class SyraNixCustomFragment extends CaldroidFragment {

	/**
	 * Every month page gets SyraNixCustomAdapter, so all cells use the custom layout.
	 */
	@Override
	public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
		return new SyraNixCustomAdapter(getActivity(), month, year,
				getCaldroidData(), extraData);
	}
}
