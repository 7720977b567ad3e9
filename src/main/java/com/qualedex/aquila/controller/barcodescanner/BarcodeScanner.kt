/*
 * Runs a full-screen camera preview that scans barcodes and returns the first decoded value to the
 * calling activity. onCreate builds a BarcodeDetector and a CameraSource that feeds it, then
 * registers a surface callback that starts the camera once the preview surface exists and stops it
 * when the surface goes away. Detections arrive in the processor, which puts the value under
 * SCAN_DATA with RESULT_OK and finishes. The close button finishes without setting a result, so
 * the caller receives the default cancelled result.
 */
package com.qualedex.aquila.controller.barcodescanner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import analytics.events.EventDispatcher
import app.ui.binding.VideoPreviewBinding
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.qualedex.aquila.controller.MDActivity
import app.controller.EventBusFacade
import app.event.ErrorEvent
import app.analytics.CameraPermissionDeniedEvent

class BarcodeScanner : MDActivity() {
    companion object {
        /**
         * Intent extra key under which the scanned text is returned; callers read it from the
         * result intent.
         */
        const val SCAN_DATA = "SCAN_DATA"
    }

    private lateinit var binding: VideoPreviewBinding
    private var closeButton: ImageView? = null
    private lateinit var detector: BarcodeDetector
    private lateinit var cameraSource: CameraSource

    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        // The camera is started from this callback because CameraSource.start needs a live surface
        // holder. A missing camera permission dispatches an analytics event and finishes. Any
        // exception from the check or from starting is posted as an ErrorEvent instead of being
        // thrown.
        override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
            try {
                if (ContextCompat.checkSelfPermission(
                        this@BarcodeScanner,
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    EventDispatcher.dispatch(CameraPermissionDeniedEvent())
                    finish()
                }
                cameraSource.start(surfaceHolder)
            } catch (e: Exception) {
                EventBusFacade.instance.post(
                    ErrorEvent(
                        "BarcodeScanner",
                        "Surface is not created hence could not start camera",
                        e
                    )
                )
            }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            cameraSource.stop()
        }
    }

    private val detectorListener = object : Detector.Processor<Barcode> {
        override fun release() {
            detector.release()
        }

        // Only the first item in the detection set is used, even when several barcodes are
        // visible.
        override fun receiveDetections(detections: Detector.Detections<Barcode>?) {
            if (detections != null && detections.detectedItems.size() != 0) {
                val barcodes = detections.detectedItems
                val barcode = barcodes.valueAt(0)
                var value: String = barcode.displayValue
                // UPC-A codes are returned with a leading zero
                if (barcode.format == 512) {
                    value = "0$value"
                }
                // The result is set before finish() so that the caller receives the value.
                val returnedIntent = Intent()
                returnedIntent.putExtra(SCAN_DATA, value)
                setResult(Activity.RESULT_OK, returnedIntent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = VideoPreviewBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)

        setupCloseButton()
        initCamera()
    }

    private fun setupCloseButton() {
        closeButton = binding.imageView
        closeButton?.let { imageView ->
            imageView.setOnClickListener(
                View.OnClickListener {
                    finish()
                }
            )
        }
    }

    /**
     * The detector must exist before CameraSource.Builder, which takes it as the consumer of
     * camera frames. The processor is attached last, so detections are routed to detectorListener.
     */
    private fun initCamera() {
        detector = BarcodeDetector.Builder(this).build()
        cameraSource = CameraSource.Builder(this, detector).setAutoFocusEnabled(true).build()
        binding.previewSurface.holder.addCallback(surfaceCallback)
        detector.setProcessor(detectorListener)
    }

    /**
     * Both this method and surfaceDestroyed stop the camera, so it is stopped whichever happens
     * first.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraSource.stop()
    }

}
