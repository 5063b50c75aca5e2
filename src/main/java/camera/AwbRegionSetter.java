/*
 * When the camera allows AWB regions, sets one metering rectangle as the auto white balance region
 * on the engine's request builder and reapplies the builder, then sets state Integer.MAX_VALUE.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

import action.ActionHolder;
import engine.Camera2Engine;
import logging.Logger;

public final class AwbRegionSetter extends BaseRegionSetter {
	
	public static final Logger LOG = new Logger(AwbRegionSetter.class.getSimpleName());
	
	@Override
	public final void onStarted(ActionHolder oldState,
	                            MeteringRectangle area) {
		LOG.log("onStarted:", "with area:", area);
		
		// Only set AWB regions when the camera supports at least one of them.
		int maxAWB = readCharacteristic(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB, 0);
		if (area != null && maxAWB > 0) {
			// The holder is cast to Camera2Engine, so any other ActionHolder throws
			// ClassCastException here.
			Camera2Engine session = (Camera2Engine) oldState;
			session.requestBuilder.set(
					CaptureRequest.CONTROL_AWB_REGIONS,
					new MeteringRectangle[]{area}
			);
			session.applyRequestBuilder();
		}
		
		// Runs on every path: a null area or a maximum of 0 regions only skips the request change.
		setState(Integer.MAX_VALUE);
	}
}
