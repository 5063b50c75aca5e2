package camera;

import com.onesignal.k2_2;

import action.Action;
import action.ActionWrapper;
import action.CompositeAction;

/**
 * Runs its three region setters together as one combined action.
 */
public final class DefaultMeteringPipeline extends ActionWrapper {
	
	/**
	 * Built at construction, so getAction never returns null. The order is focus, exposure, then
	 * AWB.
	 */
	public final CompositeAction pipeline = (CompositeAction) k2_2.d(
			new FocusRegionSetter(),
			new ExposureRegionSetter(),
			new AwbRegionSetter()
	);
	
	@Override
	public final Action getAction() {
		return pipeline;
	}
}
