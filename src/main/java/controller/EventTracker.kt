package controller

/** The animation controller that an AnimationBinding pairs with its config. */
class EventTracker
