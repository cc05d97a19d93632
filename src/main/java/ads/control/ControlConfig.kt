package ads.control

/** The control settings an AnimationBinding may carry beside its animation controller. */
class ControlConfig
