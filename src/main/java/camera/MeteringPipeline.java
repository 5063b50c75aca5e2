/*
 * Builds focus, exposure and white balance meters when the action starts and runs them as one
 * CompositeAction. onStart transforms the metering regions with a Camera2MeteringTransform, built
 * from the preview geometry and the engine's characteristics and request builder, gives the same
 * list to all three meters, then delegates to ActionWrapper. Because pipeline is only assigned in
 * onStart, getAction returns null until onStart has run.
 */
package camera;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import action.Action;
import action.ActionHolder;
import action.ActionWrapper;
import action.CompositeAction;
import engine.Camera2Engine;
import engine.CameraEngine;
import logging.Logger;
import metering.Camera2MeteringTransform;
import metering.MeteringTransform;
import regions.MeteringRegions;
import orientation.CameraSpace;

/**
 * Runs the three meters over the metering regions as one combined action.
 */
public final class MeteringPipeline extends ActionWrapper {
	
	public static final Logger LOG = new Logger(MeteringPipeline.class.getSimpleName());
	
	public final CameraEngine host;
	public final MeteringRegions factory;
	/**
	 * Passed unchanged to every meter.
	 */
	public final boolean enabled;
	
	// Pipeline
	public List<BaseMeter> strategies;
	public CompositeAction pipeline;
	
	public MeteringPipeline(CameraEngine host,
	                        MeteringRegions factory,
	                        boolean enabled) {
		this.factory = factory;
		this.host = host;
		this.enabled = enabled;
	}
	
	@Override
	public final Action getAction() {
		return pipeline;
	}
	
	@Override
	public final void onStart(ActionHolder state) {
		LOG.log("onStart:", "initializing.");
		
		// Stays empty when factory is null, so the meters are still built, just with no regions.
		List meteringFinderFactories = new ArrayList<>();
		if (factory != null) {
			// The state is cast to Camera2Engine for its characteristics and request builder, so
			// only that engine type works here.
			MeteringTransform setupParams = new Camera2MeteringTransform(
					host.getAngles(),
					host.getPreview().getSurfaceSize(),
					host.getPreviewStreamSize(CameraSpace.VIEW),
					host.getPreview().cropping,
					((Camera2Engine) state).characteristics,
					((Camera2Engine) state).requestBuilder);
			
			meteringFinderFactories = factory.transform(setupParams)
					.get(Integer.MAX_VALUE, setupParams);
		}
		
		FocusMeter focusStrategy = new FocusMeter(meteringFinderFactories, enabled);
		ExposureMeter exposureStrategy = new ExposureMeter(meteringFinderFactories, enabled);
		WhiteBalanceMeter whiteBalanceStrategy = new WhiteBalanceMeter(meteringFinderFactories, enabled);
		
		// Kept as a list in the same focus, exposure, white balance order as the composite below.
		strategies = Arrays.asList(focusStrategy,
				exposureStrategy,
				whiteBalanceStrategy);
		
		// Build the pipeline with all the strategies.
		pipeline = new CompositeAction(
				focusStrategy,
				exposureStrategy,
				whiteBalanceStrategy
		);
		
		LOG.log("onStart:", "initialized.");
		// Runs after pipeline is assigned, so any getAction call made from the superclass start
		// sees the new composite.
		super.onStart(state);
	}
}
