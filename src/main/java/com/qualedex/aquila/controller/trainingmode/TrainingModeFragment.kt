/*
 * Base page for the training steps. It inflates a video player layout, holds a video URI that
 * subclasses set, and plays that video whenever the page is both resumed and the pager's visible
 * page. It pauses the video when the page scrolls away. Playback is tried from both onResume and
 * setUserVisibleHint, because either one can happen last.
 */
package com.qualedex.aquila.controller.trainingmode

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.VideoPlayerBinding
import com.qualedex.aquila.controller.MDFragment

abstract class TrainingModeFragment : MDFragment() {

    private var videoUri: Uri? = null
    private var _binding: VideoPlayerBinding? = null
    private fun playVideo(uri: Uri) {
        binding.videoView.setVideoURI(uri)
        binding.videoView.setZOrderOnTop(true)
        binding.videoView.alpha = 1.0f
        // Rewinds so that every return to the page plays the video from the start.
        binding.videoView.seekTo(0)
        binding.videoView.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =  VideoPlayerBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding; after this point, using binding throws.
        _binding = null
    }
    override fun onResume() {
        super.onResume()
        if(videoUri != null && userVisibleHint) {
            playVideo(videoUri!!)
        }
    }

    val binding: VideoPlayerBinding get() = _binding!!

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && videoUri != null) {
            playVideo(videoUri!!)
        } else if (!isVisibleToUser && _binding != null) {
            binding.videoView.pause()
        }
    }

    protected fun setVideoUri(uri: Uri?) {
        videoUri = uri
    }

}
