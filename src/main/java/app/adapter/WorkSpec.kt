package app.adapter

/** The specification of one piece of work, held by a work request (androidx.work.WorkRequest). */
class WorkSpec
