package app.timestamp

import android.animation.ObjectAnimator
import android.location.Address
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.address.TemplateCustomView1
import app.address.TemplateCustomView2
import app.address.TemplateCustomView3
import app.address.TemplateCustomView4
import app.address.TemplateCustomView5
import app.address.TemplateCustomView6
import app.address.TemplateCustomView7
import app.address.TemplateCustomView8
import app.address.TemplateCustomView9
import app.address.TemplateCustomView10
import app.address.TemplateCustomView11
import app.address.TemplateCustomView12
import app.binding.CameraScreenBinding
import app.camera.CameraActionListener
import app.gallery2.LocationActivity
import app.util.ContextUtils
import com.torvaren.photosquare.AppResources
import com.torvaren.photosquare.model.OptionState

/**
 * Holds the current overlay template with the address data fed into it, and slides the controls
 * panel in. Both methods read binding with !!, so binding must be set before either is called.
 */
class CameraTimestampFragment : LocationActivity(),
    CameraActionListener{

    var intervalMillis = 5000L
    var optionState: OptionState? = null
    var bottomText: String? = null
    var addressText:String? = null
    var addresses: List<Address>? = null
    var binding: CameraScreenBinding? = null
    lateinit var overLayView: View

    // Replaces the overlay with the chosen template; the option state is only reset when the template type changes.
    fun setOverlayGravity(pos: Int) {
        binding!!.overlayFrame.background = ContextUtils.getDrawable(requireContext(), AppResources.Drawable.overlay_background)

        // Positions 0..11 map to TemplateCustomView1..12. Any other value keeps the current view
        // and optionState but still refreshes the background and re-adds the view.
        when (pos) {
            0 -> {
                // overLayView is lateinit and this check reads it before assigning, so it must
                // already hold a view before the first call. Keeping optionState when the type is
                // unchanged preserves the user's toggles when the same template is picked again.
                if (overLayView !is TemplateCustomView1){
                  optionState = OptionState(isEdit = false, isIncludeExif = true, hasAddress = true, isIntegratedTime = false, isCdna = false)
                }
                          overLayView= TemplateCustomView1(requireContext())
                // The address is filled in only when addressText, bottomText and addresses are all
                // non-null. Otherwise the new template shows no address until the next call.
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView1).updateAddressViews(address, bottom, list)
                        }
                    }
                }
            }

            1 -> {
                if (overLayView !is TemplateCustomView2){
                   optionState = OptionState(isEdit = true, isIncludeExif = true, hasAddress = true, isIntegratedTime = false, isIntegratedDate = true ,isWeather = true, isTimeWatermark = true, isTitle = true,isCdna = false)
                }
                overLayView = TemplateCustomView2(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView2).fillAddress(address, bottom, list)
                        }
                    }
                }

            }

            2 -> {
                if (overLayView !is TemplateCustomView3){
                    optionState = OptionState(isEdit = false, isIncludeExif = true, hasAddress = true, isIntegratedTime = false, isCdna = false)
                }

                overLayView = TemplateCustomView3(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView3).fillAddress(address, bottom, list)
                        }
                    }
                }
            }

            3 -> {
                if (overLayView !is TemplateCustomView4){
                    // Only position 3 turns on isFrame.
                    optionState = OptionState(isEdit = false, isIncludeExif = true, hasAddress = true, isIntegratedTime = true, isFrame = true, isCdna = true)
                }
                overLayView = TemplateCustomView4(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView4).updateAddress(address, bottom, list)
                        }
                    }
                }
            }

            4 -> {
                if (overLayView !is TemplateCustomView5){
                    optionState = OptionState(isEdit = true, isIncludeExif = true, hasAddress = true, isIntegratedTime = true, isCdna = true)
                }
                overLayView = TemplateCustomView5(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView5).updateAddress(address, bottom, list)
                        }
                    }
                }
            }


            5 -> {
                if (overLayView !is TemplateCustomView6){
                    optionState = OptionState(isEdit = false, isIncludeExif = true, hasAddress = true, isIntegratedTime = false, isCdna = false)
                }
                overLayView = TemplateCustomView6(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView6).updateAddress(address, bottom, list)
                        }
                    }
                }
            }

            6 -> {
                if (overLayView !is TemplateCustomView7){
                    optionState = OptionState(isEdit = false, isIncludeExif = true, hasAddress = true, isIntegratedTime = false, isCdna = true)
                }
                overLayView = TemplateCustomView7(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView7).setAddress(address, bottom, list)
                        }
                    }
                }
            }

            7 -> {
                if (overLayView !is TemplateCustomView8){
                    optionState = OptionState(isEdit = false, isIncludeExif = true, hasAddress = true, isIntegratedTime = false, isCdna = true)
                }
                overLayView = TemplateCustomView8(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView8).setAddress(address, bottom, list)
                        }
                    }
                }
            }

            8 -> {
                if (overLayView !is TemplateCustomView9){
                    optionState = OptionState(isEdit = false, isIncludeExif = true, hasAddress = true, isIntegratedTime = true, isCdna = false)
                }
                overLayView = TemplateCustomView9(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView9).setAddress(address, bottom, list)
                        }
                    }
                }
            }

            9 -> {
                if (overLayView !is TemplateCustomView10){
                    optionState = OptionState(isEdit = false, isIncludeExif = true, hasAddress = true, isIntegratedTime = true, isCdna = true)
                }
                overLayView = TemplateCustomView10(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView10).updateAddressViews(address, bottom, list)
                        }
                    }
                }
            }

            10 -> {
                if (overLayView !is TemplateCustomView11){
                    optionState = OptionState(isEdit = false, isIncludeExif = true, hasAddress = true, isIntegratedTime = false, isCdna = false)
                }
                overLayView = TemplateCustomView11(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView11).updateAddressViews(address, bottom, list)
                        }
                    }
                }
            }

            11 -> {
                if (overLayView !is TemplateCustomView12){
                    optionState = OptionState(isEdit = false, isIncludeExif = true, hasAddress = true, isIntegratedTime = false, isCdna = true)
                }
                overLayView = TemplateCustomView12(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView12).fillAddress(address, bottom, list)
                        }
                    }
                }
            }
        }
        // A view can have only one parent. If pos is outside 0..11, overLayView keeps its old
        // instance, so clearing first lets that same view be added back without an exception.
        binding!!.overlayFrame.removeAllViews()
        binding!!.overlayFrame.addView(overLayView)
    }

    fun animateOverlayIn() {
        // The background is drawn only when a template is present. Unlike setOverlayGravity, an
        // empty frame is left without a background.
        binding!!.overlayFrame.background = if (binding!!.overlayFrame.childCount > 0) ContextUtils.getDrawable(
            requireContext(),
            AppResources.Drawable.overlay_background
        ) else null
        // The panel is made visible before the animation starts so the slide is seen from its
        // first frame.
        binding!!.controlsBinding.rootLayout.visibility = View.VISIBLE

        val constraints = ConstraintSet()
        // Cloning the current layout keeps every other constraint. Only the overlay's bottom
        // anchor and margin change below.
        constraints.clone(binding!!.rootLayout)
        constraints.connect(
            AppResources.Id.overlay_panel,
            ConstraintSet.BOTTOM,
            AppResources.Id.controls_panel,
            ConstraintSet.TOP
        )
        // The margin is read in pixels because ConstraintSet margins are pixel values.
        val margin = resources.getDimensionPixelSize(AppResources.Dimen.controls_panel_margin)
        constraints.setMargin(AppResources.Id.overlay_panel, ConstraintSet.BOTTOM, margin)
        constraints.applyTo(binding!!.rootLayout)

        // This runs after applyTo so the overlay position is computed against the new bottom
        // constraint.
        setOverlayPositionWithDefault()

        // This slides the panel up by its own height. For example, a 240 px panel starts 240 px
        // below and ends at 0. If the panel has not been laid out yet, its height is 0 and it does
        // not move.
        val translationAnimator = ObjectAnimator.ofFloat(
            binding!!.controlsBinding.rootLayout,
            "translationY",
            binding!!.controlsBinding.rootLayout.height.toFloat(),
            0f
        )
        // The duration is in milliseconds: 300 ms.
        translationAnimator.duration = 300
        translationAnimator.start()
    }
}
