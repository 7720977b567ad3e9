/*
 * Gathers the views of a chart screen behind one ConstraintLayout root: a barrier, four
 * guidelines, two groups, four markers, a title, six grouping-line views, ten axis labels, a scale
 * view, a spacer, a divider and two nested section bindings. bind checks them one at a time in a
 * fixed order and stops at the first absent view with a NullPointerException that names its
 * resource. The header and footer sections are first found as plain views and then passed to
 * IconGridBinding.bind and MaxHeightTextBinding.bind, which handle their own children.
 * legendContainer is never looked up; it is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.qualedex.aquila.view.NRSGroupingLinesView;
import com.qualedex.aquila.view.NRSScaleView;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

/** Binding holding the views of the graph layout. */
public final class GraphLayoutBinding {
	/**
	 * Same instance as legendContainer, because bind passes the cast view for both constructor
	 * arguments.
	 */
	private final ConstraintLayout root;
	public final Barrier barrier;
	/**
	 * Built by IconGridBinding.bind from the child found at graphHeader, so the header's inner
	 * views are reached through this object rather than as fields here.
	 */
	public final IconGridBinding headerBinding;
	public final Guideline topGuideline;
	public final Guideline leftGuideline;
	public final Guideline centerGuideline;
	public final Guideline bottomGuideline;
	/**
	 * Built by MaxHeightTextBinding.bind from the child found at graphFooter.
	 */
	public final MaxHeightTextBinding footerBinding;
	public final ConstraintLayout chartContainer;
	public final ConstraintLayout plotContainer;
	/**
	 * Group and Barrier are ConstraintLayout helpers, but they are found by ID and null-checked
	 * like ordinary children.
	 */
	public final Group groupA;
	public final Group groupB;
	/**
	 * The four markers are typed as plain View, so bind applies no cast to them and accepts any
	 * view type under their IDs.
	 */
	public final View markerOne;
	public final View markerTwo;
	public final View markerThree;
	public final View markerFour;
	public final TextView titleText;
	public final NRSGroupingLinesView groupingLinesA;
	public final NRSGroupingLinesView groupingLinesB;
	public final NRSGroupingLinesView groupingLinesC;
	public final NRSGroupingLinesView groupingLinesD;
	public final NRSGroupingLinesView groupingLinesE;
	public final NRSGroupingLinesView groupingLinesF;
	public final TextView axisLabelOne;
	public final TextView axisLabelTwo;
	public final TextView axisLabelThree;
	public final TextView axisLabelFour;
	public final TextView axisLabelFive;
	public final TextView axisLabelSix;
	public final TextView axisLabelSeven;
	public final TextView axisLabelEight;
	public final TextView axisLabelNine;
	public final TextView axisLabelTen;
	/**
	 * Not a separate child: bind passes the root view here, so this field and getRoot() return the
	 * same ConstraintLayout.
	 */
	public final ConstraintLayout legendContainer;
	public final NRSScaleView scaleView;
	public final Space spacer;
	public final View bottomDivider;

	/**
	 * Private, so instances come only from bind, which has already checked each argument that it
	 * looked up against null.
	 */
	private GraphLayoutBinding(ConstraintLayout root, Barrier barrier, IconGridBinding headerBinding, Guideline topGuideline, Guideline leftGuideline, Guideline centerGuideline, Guideline bottomGuideline, MaxHeightTextBinding footerBinding, ConstraintLayout chartContainer, ConstraintLayout plotContainer, Group groupA, Group groupB, View markerOne, View markerTwo, View markerThree, View markerFour, TextView titleText, NRSGroupingLinesView groupingLinesA, NRSGroupingLinesView groupingLinesB, NRSGroupingLinesView groupingLinesC, NRSGroupingLinesView groupingLinesD, NRSGroupingLinesView groupingLinesE, NRSGroupingLinesView groupingLinesF, TextView axisLabelOne, TextView axisLabelTwo, TextView axisLabelThree, TextView axisLabelFour, TextView axisLabelFive, TextView axisLabelSix, TextView axisLabelSeven, TextView axisLabelEight, TextView axisLabelNine, TextView axisLabelTen, ConstraintLayout legendContainer, NRSScaleView scaleView, Space spacer, View bottomDivider) {
		this.root = root;
		this.barrier = barrier;
		this.headerBinding = headerBinding;
		this.topGuideline = topGuideline;
		this.leftGuideline = leftGuideline;
		this.centerGuideline = centerGuideline;
		this.bottomGuideline = bottomGuideline;
		this.footerBinding = footerBinding;
		this.chartContainer = chartContainer;
		this.plotContainer = plotContainer;
		this.groupA = groupA;
		this.groupB = groupB;
		this.markerOne = markerOne;
		this.markerTwo = markerTwo;
		this.markerThree = markerThree;
		this.markerFour = markerFour;
		this.titleText = titleText;
		this.groupingLinesA = groupingLinesA;
		this.groupingLinesB = groupingLinesB;
		this.groupingLinesC = groupingLinesC;
		this.groupingLinesD = groupingLinesD;
		this.groupingLinesE = groupingLinesE;
		this.groupingLinesF = groupingLinesF;
		this.axisLabelOne = axisLabelOne;
		this.axisLabelTwo = axisLabelTwo;
		this.axisLabelThree = axisLabelThree;
		this.axisLabelFour = axisLabelFour;
		this.axisLabelFive = axisLabelFive;
		this.axisLabelSix = axisLabelSix;
		this.axisLabelSeven = axisLabelSeven;
		this.axisLabelEight = axisLabelEight;
		this.axisLabelNine = axisLabelNine;
		this.axisLabelTen = axisLabelTen;
		this.legendContainer = legendContainer;
		this.scaleView = scaleView;
		this.spacer = spacer;
		this.bottomDivider = bottomDivider;
	}

	public static GraphLayoutBinding bind(View view) {
		// The lookup order decides which view the error names: id always holds the ID searched
		// last. For example, with the barrier, header and top guideline present but the left
		// guideline absent, id equals graphLeftGuideline when the final throw runs.
		int id = ResourceIds.graphBarrier;
		Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
		if (barrier != null) {
			id = ResourceIds.graphHeader;
			View headerBindingView = ViewBindings.findChildViewById(view, id);
			// The header check throws at once instead of falling through to the end, so the nested
			// bind below is only called with a non-null view; the message has the same form as the
			// final throw's.
			if (headerBindingView == null) {
				throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
			}
			// Any exception from IconGridBinding.bind propagates out of this method before the
			// guideline lookups run.
			IconGridBinding headerBinding = IconGridBinding.bind(headerBindingView);
			id = ResourceIds.graphTopGuideline;
			// A null result passes through the cast unchanged and is caught by the check below; a
			// view of another type under this ID throws ClassCastException here instead.
			Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
			if (topGuideline != null) {
				id = ResourceIds.graphLeftGuideline;
				Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
				if (leftGuideline != null) {
					id = ResourceIds.graphCenterGuideline;
					Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
					if (centerGuideline != null) {
						id = ResourceIds.graphBottomGuideline;
						Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
						if (bottomGuideline != null) {
							id = ResourceIds.graphFooter;
							View footerBindingView = ViewBindings.findChildViewById(view, id);
							// Same immediate throw as for the header, so MaxHeightTextBinding.bind
							// never receives null.
							if (footerBindingView == null) {
								throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
							}
							// An exception raised inside the footer's bind leaves this method
							// before the chart and plot containers are searched.
							MaxHeightTextBinding footerBinding = MaxHeightTextBinding.bind(footerBindingView);
							id = ResourceIds.graphChartContainer;
							// The chart and plot containers are cast to ConstraintLayout and kept
							// only as references; their own children are not bound here.
							ConstraintLayout chartContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
							if (chartContainer != null) {
								id = ResourceIds.graphPlotContainer;
								ConstraintLayout plotContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
								if (plotContainer != null) {
									id = ResourceIds.graphGroupA;
									Group groupA = (Group) ViewBindings.findChildViewById(view, id);
									if (groupA != null) {
										id = ResourceIds.graphGroupB;
										Group groupB = (Group) ViewBindings.findChildViewById(view, id);
										if (groupB != null) {
											id = ResourceIds.graphMarkerOne;
											View markerOne = ViewBindings.findChildViewById(view, id);
											if (markerOne != null) {
												id = ResourceIds.graphMarkerTwo;
												View markerTwo = ViewBindings.findChildViewById(view, id);
												if (markerTwo != null) {
													id = ResourceIds.graphMarkerThree;
													View markerThree = ViewBindings.findChildViewById(view, id);
													if (markerThree != null) {
														id = ResourceIds.graphMarkerFour;
														View markerFour = ViewBindings.findChildViewById(view, id);
														if (markerFour != null) {
															id = ResourceIds.graphTitle;
															TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
															if (titleText != null) {
																id = ResourceIds.graphGroupingLinesA;
																// The six grouping-line views are searched A through
																// F; the first absent one ends the chain, so later
																// views are never searched.
																NRSGroupingLinesView groupingLinesA = (NRSGroupingLinesView) ViewBindings.findChildViewById(view, id);
																if (groupingLinesA != null) {
																	id = ResourceIds.graphGroupingLinesB;
																	NRSGroupingLinesView groupingLinesB = (NRSGroupingLinesView) ViewBindings.findChildViewById(view, id);
																	if (groupingLinesB != null) {
																		id = ResourceIds.graphGroupingLinesC;
																		NRSGroupingLinesView groupingLinesC = (NRSGroupingLinesView) ViewBindings.findChildViewById(view, id);
																		if (groupingLinesC != null) {
																			id = ResourceIds.graphGroupingLinesD;
																			NRSGroupingLinesView groupingLinesD = (NRSGroupingLinesView) ViewBindings.findChildViewById(view, id);
																			if (groupingLinesD != null) {
																				id = ResourceIds.graphGroupingLinesE;
																				NRSGroupingLinesView groupingLinesE = (NRSGroupingLinesView) ViewBindings.findChildViewById(view, id);
																				if (groupingLinesE != null) {
																					id = ResourceIds.graphGroupingLinesF;
																					NRSGroupingLinesView groupingLinesF = (NRSGroupingLinesView) ViewBindings.findChildViewById(view, id);
																					if (groupingLinesF != null) {
																						id = ResourceIds.graphAxisLabelOne;
																						// Ten axis labels follow in order one to ten; if
																						// only the seventh is absent, labels one to six have
																						// already been found, but the error names
																						// graphAxisLabelSeven.
																						TextView axisLabelOne = (TextView) ViewBindings.findChildViewById(view, id);
																						if (axisLabelOne != null) {
																							id = ResourceIds.graphAxisLabelTwo;
																							TextView axisLabelTwo = (TextView) ViewBindings.findChildViewById(view, id);
																							if (axisLabelTwo != null) {
																								id = ResourceIds.graphAxisLabelThree;
																								TextView axisLabelThree = (TextView) ViewBindings.findChildViewById(view, id);
																								if (axisLabelThree != null) {
																									id = ResourceIds.graphAxisLabelFour;
																									TextView axisLabelFour = (TextView) ViewBindings.findChildViewById(view, id);
																									if (axisLabelFour != null) {
																										id = ResourceIds.graphAxisLabelFive;
																										TextView axisLabelFive = (TextView) ViewBindings.findChildViewById(view, id);
																										if (axisLabelFive != null) {
																											id = ResourceIds.graphAxisLabelSix;
																											TextView axisLabelSix = (TextView) ViewBindings.findChildViewById(view, id);
																											if (axisLabelSix != null) {
																												id = ResourceIds.graphAxisLabelSeven;
																												TextView axisLabelSeven = (TextView) ViewBindings.findChildViewById(view, id);
																												if (axisLabelSeven != null) {
																													id = ResourceIds.graphAxisLabelEight;
																													TextView axisLabelEight = (TextView) ViewBindings.findChildViewById(view, id);
																													if (axisLabelEight != null) {
																														id = ResourceIds.graphAxisLabelNine;
																														TextView axisLabelNine = (TextView) ViewBindings.findChildViewById(view, id);
																														if (axisLabelNine != null) {
																															id = ResourceIds.graphAxisLabelTen;
																															TextView axisLabelTen = (TextView) ViewBindings.findChildViewById(view, id);
																															if (axisLabelTen != null) {
																																// No lookup happens here: the root itself, cast to
																																// ConstraintLayout, becomes legendContainer, and id
																																// keeps graphAxisLabelTen until the next assignment.
																																ConstraintLayout legendContainerView = (ConstraintLayout) view;
																																id = ResourceIds.graphScale;
																																// The scale view is cast to its own view class, so a
																																// plain view under this ID fails with
																																// ClassCastException instead of reaching the null
																																// check.
																																NRSScaleView scaleView = (NRSScaleView) ViewBindings.findChildViewById(view, id);
																																if (scaleView != null) {
																																	id = ResourceIds.graphSpacer;
																																	Space spacer = (Space) ViewBindings.findChildViewById(view, id);
																																	if (spacer != null) {
																																		id = ResourceIds.graphBottomDivider;
																																		View bottomDivider = ViewBindings.findChildViewById(view, id);
																																		if (bottomDivider != null) {
																																			// The root is cast again for the root field;
																																			// together with legendContainerView, both fields
																																			// refer to the same object.
																																			return new GraphLayoutBinding((ConstraintLayout) view, barrier, headerBinding, topGuideline, leftGuideline, centerGuideline, bottomGuideline, footerBinding, chartContainer, plotContainer, groupA, groupB, markerOne, markerTwo, markerThree, markerFour, titleText, groupingLinesA, groupingLinesB, groupingLinesC, groupingLinesD, groupingLinesE, groupingLinesF, axisLabelOne, axisLabelTwo, axisLabelThree, axisLabelFour, axisLabelFive, axisLabelSix, axisLabelSeven, axisLabelEight, axisLabelNine, axisLabelTen, legendContainerView, scaleView, spacer, bottomDivider);
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// Reached only when a null check inside the chain fails; id then holds the first missing
		// view's ID, and getResourceName turns it into that resource's name for the message.
		throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
	}

	/** Inflates the layout using the provided LayoutInflater. */
	public static GraphLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// With attachToRoot false, inflate returns the chart root itself, which bind needs; parent
		// only supplies layout params.
		View view = inflater.inflate(ResourceIds2.graphLayout, parent, false);
		if (attachToParent) {
			// parent must be non-null whenever attachToParent is true.
			parent.addView(view);
		}
		// bind runs after addView, so a missing child throws after the view has already joined
		// parent.
		return bind(view);
	}

	/** Returns the root view. */
	public ConstraintLayout getRoot() {
		return root;
	}
}
