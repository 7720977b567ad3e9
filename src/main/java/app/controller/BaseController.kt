package app.controller

/**
 * Common base of the controllers that App registers on the event bus. App registers each one
 * itself, so this base does not register.
 */
abstract class BaseController
