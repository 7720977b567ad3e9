/*
 * Checks that the controller's grouping by opening time leaves out forms that have already closed.
 * The fixture's forms are looked up by their unique identifiers inside FormFixtures.background,
 * and their ids are passed to groupFormsByTime.
 */
package com.qualedex.aquila

import app.forms.FormFixtures
import app.repository.FormRepository2
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AppControllerTest {

    @Before
    fun freshProcess() = FreshProcess.start()

    // Forms made visible are announced by their opening time, those open now and those opening
    // later; a form already closed is not announced.
    @Test
    fun announcesOnlyFormsNotYetClosed() {
        val subject = FormFixtures.subjectWithForms()
        // Both the ids and the groups are built inside the block and come back as a pair.
        val (ids, groups) = FormFixtures.background {
            val forms = FormRepository2.getInstance().findFormsByStudy(subject.id)
            // single throws unless exactly one form carries each identifier.
            val ids = listOf("RAVE-0", "RAVE-1", "RAVE-2").map { id -> forms.single { it.uniqueRaveIdentifier == id }.id }
            ids to AppController.tryGetInstance()!!.groupFormsByTime(ids)
        }
        // RAVE-0 has closed and is missing. RAVE-1, open now, and RAVE-2, opening later, each make
        // a group of their own, in that order.
        assertEquals(listOf(ids[1].toString(), ids[2].toString()), groups.map { it.formIDs })
    }
}
