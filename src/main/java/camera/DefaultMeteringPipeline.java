package camera;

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
	public final CompositeAction pipeline = new CompositeAction(
			new FocusRegionSetter(),
			new ExposureRegionSetter(),
			new AwbRegionSetter()
	);
	
	@Override
	public final Action getAction() {
		return pipeline;
	}
}
