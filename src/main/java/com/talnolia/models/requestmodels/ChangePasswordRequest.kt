package com.talnolia.models.requestmodels

/**
 * Body of resetPassword, which no screen calls; it has no fields yet.
 */
class ChangePasswordRequest
