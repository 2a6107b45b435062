/*
 * Moves a View's frame and rewrites its visibility bits by reflection on View's declared setFrame
 * method and mViewFlags field. Each member is looked up once, made accessible and cached in static
 * fields, and a boolean marks the attempt done. If the lookup failed, later calls do nothing. The
 * class also holds static arrays of attribute resource ids that mix platform android.R.attr ids
 * with library R.attr ids. It also acts as a component factory, a supplier and a provider: two of
 * these methods hand off to another call, and the third builds a new map. No instance fields
 * exist, so the two shared instances behave the same.
 */
package app.view;

import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.measurement.FlagSupplierHolder;
import com.google.android.gms.internal.measurement.Supplier;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.inject.Provider;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Combines reflective View helpers, attribute id arrays and implementations of ComponentFactory,
 * Supplier and Provider in one class. All mutable state is static.
 */
public class ViewHelper implements ComponentFactory, Supplier, Provider
{
    /**
     * Cached result of looking up View's setFrame(int, int, int, int). It stays null when the
     * lookup threw NoSuchMethodException, and invokeSetFrame then returns without acting.
     */
    public static Method setFrameMethod;
    /**
     * Set true after the first lookup attempt whether it succeeded or not, so a failed lookup is
     * not retried and is logged once.
     */
    public static boolean setFrameLookedUp;

    /**
     * Every method works only on static state and its arguments, so this instance and
     * alternateInstance behave identically wherever one is used.
     */
    public static final ViewHelper defaultInstance = new ViewHelper();
    public static final ViewHelper alternateInstance = new ViewHelper();
    
    /**
     * Each position here is the index a TypedArray obtained from this array would report. For
     * example, expanded is element 4 of these 8 ids, so inserting or reordering an entry shifts
     * every later index.
     */
    public static final int[] appBarLayoutAttrs = {
            android.R.attr.background,
            android.R.attr.touchscreenBlocksFocus,
            android.R.attr.keyboardNavigationCluster,
            com.karumi.dexter.R.attr.elevation,
            com.karumi.dexter.R.attr.expanded,
            com.karumi.dexter.R.attr.liftOnScroll,
            com.zenvafen.background.bgeraser.R.attr.liftOnScrollTargetViewId,

            com.zenvafen.background.bgeraser.R.attr.statusBarForeground
    };

    /**
     * Three library ids at indices 0 to 2 in the order shown; the first comes from a different R
     * class than the other two.
     */
    public static final int[] appBarScrollAttrs = {
            com.zenvafen.background.bgeraser.R.attr.layout_scrollEffect,
            com.karumi.dexter.R.attr.layout_scrollFlags,
            com.karumi.dexter.R.attr.layout_scrollInterpolator
    };

    /**
     * Twelve ids with backgroundColor at 0 and verticalOffsetWithText at 11. Each offset id is
     * directly followed by its WithText variant (horizontalOffset 6 and 7, verticalOffset 10 and
     * 11).
     */
    public static final int[] badgeAttrs = {
            com.zenvafen.background.bgeraser.R.attr.backgroundColor,
            com.zenvafen.background.bgeraser.R.attr.badgeGravity,
            com.zenvafen.background.bgeraser.R.attr.badgeRadius,
            com.zenvafen.background.bgeraser.R.attr.badgeTextColor,
            com.zenvafen.background.bgeraser.R.attr.badgeWidePadding,
            com.zenvafen.background.bgeraser.R.attr.badgeWithTextRadius,
            com.zenvafen.background.bgeraser.R.attr.horizontalOffset,
            com.zenvafen.background.bgeraser.R.attr.horizontalOffsetWithText,
            com.zenvafen.background.bgeraser.R.attr.maxCharacterCount,
            com.zenvafen.background.bgeraser.R.attr.number,
            com.zenvafen.background.bgeraser.R.attr.verticalOffset,
            com.zenvafen.background.bgeraser.R.attr.verticalOffsetWithText
    };

    /**
     * Three platform ids at 0 to 2 and backgroundTint at 3 come first. Behaviour ids follow from
     * 4, so behavior_peekHeight lands at index 9. The window-inset ids come next, and
     * shapeAppearance and shapeAppearanceOverlay close the 22 entries at 20 and 21.
     */
    public static final int[] bottomSheetAttrs = {
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            android.R.attr.elevation,
            com.karumi.dexter.R.attr.backgroundTint,

            com.zenvafen.background.bgeraser.R.attr.behavior_draggable,
            com.zenvafen.background.bgeraser.R.attr.behavior_expandedOffset,
            com.karumi.dexter.R.attr.behavior_fitToContents,
            com.zenvafen.background.bgeraser.R.attr.behavior_halfExpandedRatio,
            com.karumi.dexter.R.attr.behavior_hideable,
            com.karumi.dexter.R.attr.behavior_peekHeight,
            com.zenvafen.background.bgeraser.R.attr.behavior_saveFlags,
            com.karumi.dexter.R.attr.behavior_skipCollapsed,

            com.zenvafen.background.bgeraser.R.attr.gestureInsetBottomIgnored,
            com.zenvafen.background.bgeraser.R.attr.marginLeftSystemWindowInsets,
            com.zenvafen.background.bgeraser.R.attr.marginRightSystemWindowInsets,
            com.zenvafen.background.bgeraser.R.attr.marginTopSystemWindowInsets,
            com.zenvafen.background.bgeraser.R.attr.paddingBottomSystemWindowInsets,
            com.zenvafen.background.bgeraser.R.attr.paddingLeftSystemWindowInsets,
            com.zenvafen.background.bgeraser.R.attr.paddingRightSystemWindowInsets,
            com.zenvafen.background.bgeraser.R.attr.paddingTopSystemWindowInsets,
            com.zenvafen.background.bgeraser.R.attr.shapeAppearance,
            com.zenvafen.background.bgeraser.R.attr.shapeAppearanceOverlay
    };

    /**
     * The seven platform ids fill indices 0 to 6, so library ids start at 7 with checkedIcon. The
     * chip ids run through chipSurfaceColor at 24, and textStartPadding is last at 41.
     */
    public static final int[] chipAttrs = {
            android.R.attr.textAppearance,
            android.R.attr.textSize,
            android.R.attr.textColor,
            android.R.attr.ellipsize,
            android.R.attr.maxWidth,
            android.R.attr.text,
            android.R.attr.checkable,

            com.karumi.dexter.R.attr.checkedIcon,
            com.karumi.dexter.R.attr.checkedIconEnabled,
            com.zenvafen.background.bgeraser.R.attr.checkedIconTint,
            com.karumi.dexter.R.attr.checkedIconVisible,
            com.karumi.dexter.R.attr.chipBackgroundColor,
            com.karumi.dexter.R.attr.chipCornerRadius,
            com.karumi.dexter.R.attr.chipEndPadding,
            com.karumi.dexter.R.attr.chipIcon,
            com.karumi.dexter.R.attr.chipIconEnabled,
            com.karumi.dexter.R.attr.chipIconSize,
            com.karumi.dexter.R.attr.chipIconTint,
            com.karumi.dexter.R.attr.chipIconVisible,
            com.karumi.dexter.R.attr.chipMinHeight,
            com.zenvafen.background.bgeraser.R.attr.chipMinTouchTargetSize,
            com.karumi.dexter.R.attr.chipStartPadding,
            com.karumi.dexter.R.attr.chipStrokeColor,
            com.karumi.dexter.R.attr.chipStrokeWidth,
            com.zenvafen.background.bgeraser.R.attr.chipSurfaceColor,

            com.karumi.dexter.R.attr.closeIcon,
            com.karumi.dexter.R.attr.closeIconEnabled,
            com.karumi.dexter.R.attr.closeIconEndPadding,
            com.karumi.dexter.R.attr.closeIconSize,
            com.karumi.dexter.R.attr.closeIconStartPadding,
            com.karumi.dexter.R.attr.closeIconTint,
            com.karumi.dexter.R.attr.closeIconVisible,
            com.zenvafen.background.bgeraser.R.attr.ensureMinTouchTargetSize,
            com.karumi.dexter.R.attr.hideMotionSpec,
            com.karumi.dexter.R.attr.iconEndPadding,
            com.karumi.dexter.R.attr.iconStartPadding,
            com.karumi.dexter.R.attr.rippleColor,
            com.zenvafen.background.bgeraser.R.attr.shapeAppearance,
            com.zenvafen.background.bgeraser.R.attr.shapeAppearanceOverlay,
            com.karumi.dexter.R.attr.showMotionSpec,
            com.karumi.dexter.R.attr.textEndPadding,
            com.karumi.dexter.R.attr.textStartPadding
    };

    /**
     * selectionRequired sits at index 4 here but at index 1 in toggleGroupAttrs, so the same
     * attribute id is read at a different index depending on which array was used.
     */
    public static final int[] chipGroupAttrs = {
            com.karumi.dexter.R.attr.checkedChip,
            com.karumi.dexter.R.attr.chipSpacing,
            com.karumi.dexter.R.attr.chipSpacingHorizontal,
            com.karumi.dexter.R.attr.chipSpacingVertical,
            com.zenvafen.background.bgeraser.R.attr.selectionRequired,
            com.karumi.dexter.R.attr.singleLine,
            com.karumi.dexter.R.attr.singleSelection
    };

    /**
     * Two library ids: the face background colour at 0 and the number text colour at 1.
     */
    public static final int[] clockFaceAttrs = {
            com.zenvafen.background.bgeraser.R.attr.clockFaceBackgroundColor,
            com.zenvafen.background.bgeraser.R.attr.clockNumberTextColor
    };

    /**
     * materialCircleRadius is index 1 here but index 0 in circleImageAttrs.
     */
    public static final int[] clockHandAttrs = {
            com.zenvafen.background.bgeraser.R.attr.clockHandColor,
            com.zenvafen.background.bgeraser.R.attr.materialCircleRadius,
            com.zenvafen.background.bgeraser.R.attr.selectorSize
    };

    /**
     * behavior_autoHide is index 0 here and in fabBehaviorAttrs, so index 0 reads the same
     * attribute with either array; behavior_autoShrink exists only here, at 1.
     */
    public static final int[] fabAttrs = {
            com.karumi.dexter.R.attr.behavior_autoHide,
            com.zenvafen.background.bgeraser.R.attr.behavior_autoShrink
    };

    /**
     * Single-entry array, so the only valid index is 0.
     */
    public static final int[] fabBehaviorAttrs = {
            com.karumi.dexter.R.attr.behavior_autoHide
    };

    /**
     * itemSpacing is index 0 and lineSpacing index 1.
     */
    public static final int[] flowLayoutAttrs = {
            com.karumi.dexter.R.attr.itemSpacing,
            com.karumi.dexter.R.attr.lineSpacing
    };

    /**
     * Two platform foreground ids at 0 and 1, then the library foregroundInsidePadding at 2.
     */
    public static final int[] frameLayoutAttrs = {
            android.R.attr.foreground,
            android.R.attr.foregroundGravity,
            com.karumi.dexter.R.attr.foregroundInsidePadding
    };

    /**
     * The platform inputType is index 0, followed by two library ids for the item layout and the
     * items.
     */
    public static final int[] autoCompleteAttrs = {
            android.R.attr.inputType,
            com.zenvafen.background.bgeraser.R.attr.simpleItemLayout,
            com.zenvafen.background.bgeraser.R.attr.simpleItems
    };

    /**
     * background and the four insets take indices 0 to 4, with the insets in left, right, top,
     * bottom order, and checkable is 5. The 15 library ids follow from 6, ending with strokeWidth
     * at 20.
     */
    public static final int[] buttonAttrs = {
            android.R.attr.background,
            android.R.attr.insetLeft,
            android.R.attr.insetRight,
            android.R.attr.insetTop,
            android.R.attr.insetBottom,
            android.R.attr.checkable,

            com.karumi.dexter.R.attr.backgroundTint,
            com.karumi.dexter.R.attr.backgroundTintMode,
            com.karumi.dexter.R.attr.cornerRadius,
            com.karumi.dexter.R.attr.elevation,
            com.karumi.dexter.R.attr.icon,
            com.karumi.dexter.R.attr.iconGravity,
            com.karumi.dexter.R.attr.iconPadding,
            com.karumi.dexter.R.attr.iconSize,
            com.karumi.dexter.R.attr.iconTint,
            com.karumi.dexter.R.attr.iconTintMode,
            com.karumi.dexter.R.attr.rippleColor,
            com.zenvafen.background.bgeraser.R.attr.shapeAppearance,
            com.zenvafen.background.bgeraser.R.attr.shapeAppearanceOverlay,
            com.karumi.dexter.R.attr.strokeColor,
            com.karumi.dexter.R.attr.strokeWidth
    };

    /**
     * Three ids: checkedButton 0, selectionRequired 1, singleSelection 2.
     */
    public static final int[] toggleGroupAttrs = {
            com.zenvafen.background.bgeraser.R.attr.checkedButton,
            com.zenvafen.background.bgeraser.R.attr.selectionRequired,
            com.karumi.dexter.R.attr.singleSelection
    };

    /**
     * The platform windowFullscreen is index 0, and the nine library style and colour ids follow
     * at 1 to 9.
     */
    public static final int[] calendarAttrs = {
            android.R.attr.windowFullscreen,

            com.zenvafen.background.bgeraser.R.attr.dayInvalidStyle,
            com.zenvafen.background.bgeraser.R.attr.daySelectedStyle,
            com.zenvafen.background.bgeraser.R.attr.dayStyle,
            com.zenvafen.background.bgeraser.R.attr.dayTodayStyle,
            com.zenvafen.background.bgeraser.R.attr.nestedScrollable,
            com.zenvafen.background.bgeraser.R.attr.rangeFillColor,
            com.zenvafen.background.bgeraser.R.attr.yearSelectedStyle,
            com.zenvafen.background.bgeraser.R.attr.yearStyle,
            com.zenvafen.background.bgeraser.R.attr.yearTodayStyle
    };

    /**
     * The four platform insets come at 0 to 3 in the same left, right, top, bottom order as in
     * buttonAttrs. The library item ids follow, with itemTextColor last at 9.
     */
    public static final int[] navigationItemAttrs = {
            android.R.attr.insetLeft,
            android.R.attr.insetRight,
            android.R.attr.insetTop,
            android.R.attr.insetBottom,

            com.zenvafen.background.bgeraser.R.attr.itemFillColor,
            com.zenvafen.background.bgeraser.R.attr.itemShapeAppearance,
            com.zenvafen.background.bgeraser.R.attr.itemShapeAppearanceOverlay,
            com.zenvafen.background.bgeraser.R.attr.itemStrokeColor,
            com.zenvafen.background.bgeraser.R.attr.itemStrokeWidth,
            com.karumi.dexter.R.attr.itemTextColor
    };

    /**
     * buttonTint is index 0 here and in radioButtonAttrs, but useMaterialThemeColors is 2 here and
     * 1 there.
     */
    public static final int[] checkBoxAttrs = {
            com.karumi.dexter.R.attr.buttonTint,
            com.zenvafen.background.bgeraser.R.attr.centerIfNoTextEnabled,
            com.zenvafen.background.bgeraser.R.attr.useMaterialThemeColors
    };

    /**
     * Two ids: buttonTint 0 and useMaterialThemeColors 1.
     */
    public static final int[] radioButtonAttrs = {
            com.karumi.dexter.R.attr.buttonTint,
            com.zenvafen.background.bgeraser.R.attr.useMaterialThemeColors
    };

    /**
     * Holds only the two shape ids that also close bottomSheetAttrs, buttonAttrs and other arrays.
     * Here they are read at 0 and 1.
     */
    public static final int[] shapeAttrs = {
            com.zenvafen.background.bgeraser.R.attr.shapeAppearance,
            com.zenvafen.background.bgeraser.R.attr.shapeAppearanceOverlay
    };

    /**
     * android.R.attr.lineHeight and the library lineHeight are distinct ids, so each has its own
     * slot: 1 for the platform one, 2 for the library one.
     */
    public static final int[] letterSpacingAttrs = {
            android.R.attr.letterSpacing,
            android.R.attr.lineHeight,
            com.karumi.dexter.R.attr.lineHeight
    };

    /**
     * Same layout as letterSpacingAttrs except that index 0 is textAppearance instead of
     * letterSpacing.
     */
    public static final int[] lineHeightTextAttrs = {
            android.R.attr.textAppearance,
            android.R.attr.lineHeight,
            com.karumi.dexter.R.attr.lineHeight
    };

    /**
     * Five library ids from logoAdjustViewBounds at 0 to titleCentered at 4.
     */
    public static final int[] toolbarAttrs = {
            com.zenvafen.background.bgeraser.R.attr.logoAdjustViewBounds,
            com.zenvafen.background.bgeraser.R.attr.logoScaleType,
            com.zenvafen.background.bgeraser.R.attr.navigationIconTint,
            com.zenvafen.background.bgeraser.R.attr.subtitleCentered,
            com.zenvafen.background.bgeraser.R.attr.titleCentered
    };

    /**
     * Single entry at index 0.
     */
    public static final int[] circleImageAttrs = {
            com.zenvafen.background.bgeraser.R.attr.materialCircleRadius
    };

    /**
     * Single library id at index 0.
     */
    public static final int[] overlapAttrs = {
            com.karumi.dexter.R.attr.behavior_overlapTop
    };

    /**
     * cornerFamily at 0 and cornerSize at 5 apply to all corners. The per-corner ids follow each
     * in BottomLeft, BottomRight, TopLeft, TopRight order, so a corner's family and size are five
     * apart, for example TopLeft at 3 and 8.
     */
    public static final int[] shapeAppearanceAttrs = {
            com.zenvafen.background.bgeraser.R.attr.cornerFamily,
            com.zenvafen.background.bgeraser.R.attr.cornerFamilyBottomLeft,
            com.zenvafen.background.bgeraser.R.attr.cornerFamilyBottomRight,
            com.zenvafen.background.bgeraser.R.attr.cornerFamilyTopLeft,
            com.zenvafen.background.bgeraser.R.attr.cornerFamilyTopRight,
            com.zenvafen.background.bgeraser.R.attr.cornerSize,
            com.zenvafen.background.bgeraser.R.attr.cornerSizeBottomLeft,
            com.zenvafen.background.bgeraser.R.attr.cornerSizeBottomRight,
            com.zenvafen.background.bgeraser.R.attr.cornerSizeTopLeft,
            com.zenvafen.background.bgeraser.R.attr.cornerSizeTopRight
};

    /**
     * Eight ids with the platform maxWidth at 0 and the library maxActionInlineWidth last at 7.
     */
    public static final int[] snackbarAttrs = {
            android.R.attr.maxWidth,
            com.zenvafen.background.bgeraser.R.attr.actionTextColorAlpha,
            com.zenvafen.background.bgeraser.R.attr.animationMode,
            com.zenvafen.background.bgeraser.R.attr.backgroundOverlayColorAlpha,
            com.karumi.dexter.R.attr.backgroundTint,
            com.karumi.dexter.R.attr.backgroundTintMode,
            com.karumi.dexter.R.attr.elevation,
            com.karumi.dexter.R.attr.maxActionInlineWidth
};

    /**
     * Twenty-six library ids, all starting with tab, from tabBackground at 0 to tabUnboundedRipple
     * at 25.
     */
    public static final int[] tabLayoutAttrs = {
            com.karumi.dexter.R.attr.tabBackground,
            com.karumi.dexter.R.attr.tabContentStart,
            com.karumi.dexter.R.attr.tabGravity,
            com.karumi.dexter.R.attr.tabIconTint,
            com.karumi.dexter.R.attr.tabIconTintMode,
            com.karumi.dexter.R.attr.tabIndicator,
            com.karumi.dexter.R.attr.tabIndicatorAnimationDuration,
            com.zenvafen.background.bgeraser.R.attr.tabIndicatorAnimationMode,
            com.karumi.dexter.R.attr.tabIndicatorColor,
            com.karumi.dexter.R.attr.tabIndicatorFullWidth,
            com.karumi.dexter.R.attr.tabIndicatorGravity,
            com.karumi.dexter.R.attr.tabIndicatorHeight,
            com.karumi.dexter.R.attr.tabInlineLabel,
            com.karumi.dexter.R.attr.tabMaxWidth,
            com.karumi.dexter.R.attr.tabMinWidth,
            com.karumi.dexter.R.attr.tabMode,
            com.karumi.dexter.R.attr.tabPadding,
            com.karumi.dexter.R.attr.tabPaddingBottom,
            com.karumi.dexter.R.attr.tabPaddingEnd,
            com.karumi.dexter.R.attr.tabPaddingStart,
            com.karumi.dexter.R.attr.tabPaddingTop,
            com.karumi.dexter.R.attr.tabRippleColor,
            com.karumi.dexter.R.attr.tabSelectedTextColor,
            com.karumi.dexter.R.attr.tabTextAppearance,
            com.karumi.dexter.R.attr.tabTextColor,
            com.karumi.dexter.R.attr.tabUnboundedRipple
};

    /**
     * Twelve platform ids fill 0 to 11, and four library ids follow. fontFamily therefore appears
     * twice under two different ids: the platform one at 10 and the library one at 12.
     */
    public static final int[] textAppearanceAttrs = {
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.textColorHint,
            android.R.attr.textColorLink,
            android.R.attr.shadowColor,
            android.R.attr.shadowDx,
            android.R.attr.shadowDy,
            android.R.attr.shadowRadius,
            android.R.attr.fontFamily,
            android.R.attr.textFontWeight,

            com.karumi.dexter.R.attr.fontFamily,
            com.karumi.dexter.R.attr.fontVariationSettings,
            com.karumi.dexter.R.attr.textAllCaps,
            com.zenvafen.background.bgeraser.R.attr.textLocale
};

    /**
     * Single library id at index 0.
     */
    public static final int[] textInputFocusAttrs = {
            com.zenvafen.background.bgeraser.R.attr.textInputLayoutFocusedRectEnabled
};

    /**
     * The seven platform ids fill 0 to 6, so library ids start at 7 with boxBackgroundColor.
     * Related ids are grouped by prefix (box, counter, endIcon, error, helper, hint,
     * passwordToggle, placeholder, prefix, shape, startIcon, suffix).
     */
    public static final int[] textInputAttrs = {
            android.R.attr.enabled,
            android.R.attr.textColorHint,
            android.R.attr.maxWidth,
            android.R.attr.minWidth,
            android.R.attr.hint,
            android.R.attr.maxEms,
            android.R.attr.minEms,
            com.karumi.dexter.R.attr.boxBackgroundColor,
            com.karumi.dexter.R.attr.boxBackgroundMode,
            com.karumi.dexter.R.attr.boxCollapsedPaddingTop,
            com.karumi.dexter.R.attr.boxCornerRadiusBottomEnd,
            com.karumi.dexter.R.attr.boxCornerRadiusBottomStart,
            com.karumi.dexter.R.attr.boxCornerRadiusTopEnd,
            com.karumi.dexter.R.attr.boxCornerRadiusTopStart,
            com.karumi.dexter.R.attr.boxStrokeColor,
            com.zenvafen.background.bgeraser.R.attr.boxStrokeErrorColor,
            com.karumi.dexter.R.attr.boxStrokeWidth,
            com.zenvafen.background.bgeraser.R.attr.boxStrokeWidthFocused,
            com.karumi.dexter.R.attr.counterEnabled,
            com.karumi.dexter.R.attr.counterMaxLength,
            com.karumi.dexter.R.attr.counterOverflowTextAppearance,
            com.zenvafen.background.bgeraser.R.attr.counterOverflowTextColor,
            com.karumi.dexter.R.attr.counterTextAppearance,
            com.zenvafen.background.bgeraser.R.attr.counterTextColor,
            com.zenvafen.background.bgeraser.R.attr.endIconCheckable,
            com.zenvafen.background.bgeraser.R.attr.endIconContentDescription,
            com.zenvafen.background.bgeraser.R.attr.endIconDrawable,
            com.zenvafen.background.bgeraser.R.attr.endIconMode,
            com.zenvafen.background.bgeraser.R.attr.endIconTint,
            com.zenvafen.background.bgeraser.R.attr.endIconTintMode,
            com.zenvafen.background.bgeraser.R.attr.errorContentDescription,
            com.karumi.dexter.R.attr.errorEnabled,
            com.zenvafen.background.bgeraser.R.attr.errorIconDrawable,
            com.zenvafen.background.bgeraser.R.attr.errorIconTint,
            com.zenvafen.background.bgeraser.R.attr.errorIconTintMode,
            com.karumi.dexter.R.attr.errorTextAppearance,
            com.zenvafen.background.bgeraser.R.attr.errorTextColor,
            com.zenvafen.background.bgeraser.R.attr.expandedHintEnabled,
            com.karumi.dexter.R.attr.helperText,
            com.karumi.dexter.R.attr.helperTextEnabled,
            com.karumi.dexter.R.attr.helperTextTextAppearance,
            com.zenvafen.background.bgeraser.R.attr.helperTextTextColor,
            com.karumi.dexter.R.attr.hintAnimationEnabled,
            com.karumi.dexter.R.attr.hintEnabled,
            com.karumi.dexter.R.attr.hintTextAppearance,
            com.zenvafen.background.bgeraser.R.attr.hintTextColor,
            com.karumi.dexter.R.attr.passwordToggleContentDescription,
            com.karumi.dexter.R.attr.passwordToggleDrawable,
            com.karumi.dexter.R.attr.passwordToggleEnabled,
            com.karumi.dexter.R.attr.passwordToggleTint,
            com.karumi.dexter.R.attr.passwordToggleTintMode,
            com.zenvafen.background.bgeraser.R.attr.placeholderText,
            com.zenvafen.background.bgeraser.R.attr.placeholderTextAppearance,
            com.zenvafen.background.bgeraser.R.attr.placeholderTextColor,
            com.zenvafen.background.bgeraser.R.attr.prefixText,
            com.zenvafen.background.bgeraser.R.attr.prefixTextAppearance,
            com.zenvafen.background.bgeraser.R.attr.prefixTextColor,
            com.zenvafen.background.bgeraser.R.attr.shapeAppearance,
            com.zenvafen.background.bgeraser.R.attr.shapeAppearanceOverlay,
            com.zenvafen.background.bgeraser.R.attr.startIconCheckable,
            com.zenvafen.background.bgeraser.R.attr.startIconContentDescription,
            com.zenvafen.background.bgeraser.R.attr.startIconDrawable,
            com.zenvafen.background.bgeraser.R.attr.startIconTint,
            com.zenvafen.background.bgeraser.R.attr.startIconTintMode,
            com.zenvafen.background.bgeraser.R.attr.suffixText,
            com.zenvafen.background.bgeraser.R.attr.suffixTextAppearance,
            com.zenvafen.background.bgeraser.R.attr.suffixTextColor
};

    /**
     * textAppearance is the platform id at 0, followed by the two library enforce ids at 1 and 2.
     */
    public static final int[] materialThemeAttrs = {
            android.R.attr.textAppearance,

            com.karumi.dexter.R.attr.enforceMaterialTheme,
            com.karumi.dexter.R.attr.enforceTextAppearance
};
    
    

    /**
     * Cached handle to View's mViewFlags int field; it stays null when the lookup threw
     * NoSuchFieldException, making setViewVisibility a no-op.
     */
    public static Field viewFlagsField;
    /**
     * Marks the mViewFlags lookup as attempted, succeeded or not, so a failed lookup is not
     * repeated.
     */
    public static boolean viewFlagsLookedUp;


    /**
     * Sets the view's edges by calling setFrame reflectively. The int arguments are boxed to
     * Integer for Method.invoke and unboxed to match the declared int parameters.
     */
    public void invokeSetFrame(View view, int left, int top, int right, int bottom)
    {
        // The lookup runs only while the flag is still false, so after the first call every later
        // call goes straight to the null check.
        if (!(setFrameLookedUp))
        {
            try
            {
                Class<?> clazz = View.class;
                // getDeclaredMethod searches only View itself, not its superclasses, with exactly
                // four int parameters. A missing method lands in the catch below.
                ViewHelper.setFrameMethod = clazz.getDeclaredMethod("setFrame", Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE);
                // setAccessible lets invoke reach a member that getDeclaredMethod can return
                // without it being public; without it, invoke could throw IllegalAccessException.
                ViewHelper.setFrameMethod.setAccessible(true);
            }
            catch (NoSuchMethodException ignore)
            {
                // The exception is passed to Log.i, so its stack trace appears in the log along
                // with the message.
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", ignore);
            }
            // Set after the try/catch so that a failed lookup still counts as done.
            ViewHelper.setFrameLookedUp = true;
        }
        // A null method means the lookup failed, and the call returns without touching the view.
        if (ViewHelper.setFrameMethod != null)
        {
            try
            {
                Method method = ViewHelper.setFrameMethod;
                // The view is the receiver, and left, top, right and bottom are passed in that
                // order.
                method.invoke(view, left, top, right, bottom);
            }
            catch (IllegalAccessException ignore)
            {
            }
            catch (InvocationTargetException e)
            {
                // An exception thrown inside setFrame arrives wrapped in
                // InvocationTargetException. Its cause is rethrown inside an unchecked
                // RuntimeException, whereas an IllegalAccessException above is dropped and the
                // call simply returns.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    /**
     * Writes the visibility bits straight into the view's flags field. No View method runs, so
     * only that int changes.
     */
    public void setViewVisibility(View view, int visibility)
    {
        // Same one-time lookup pattern as invokeSetFrame, guarded by its own flag and cache.
        if (!(viewFlagsLookedUp))
        {
            try
            {Field field = View.class.getDeclaredField("mViewFlags");
                ViewHelper.viewFlagsField = field;
                // Needed because the field comes from getDeclaredField; without it, getInt and
                // setInt could throw IllegalAccessException.
                ViewHelper.viewFlagsField.setAccessible(true);
            }
            catch (NoSuchFieldException ignore)
            {
                // Unlike the setFrame failure, only a message is logged, without the exception.
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            // Marked done even when the field was not found, so later calls skip straight to the
            // null check.
            ViewHelper.viewFlagsLookedUp = true;
        }

        // A null field means the lookup failed, and the view is left unchanged.
        if (ViewHelper.viewFlagsField != null)
        {
            try
            {
                // -13 is ~12, so the mask clears bits 4 and 8, the values of View.INVISIBLE and
                // View.GONE, with View.VISIBLE being 0. For example, flags 22 (16+4+2) with
                // visibility 8 gives 22 & ~12 = 18, then 18 | 8 = 26.
                int i = ViewHelper.viewFlagsField.getInt(view);
                // clear the visibility bits of mViewFlags and set the new ones
                ViewHelper.viewFlagsField.setInt(view, i & -13 | visibility);
            }
            catch (IllegalAccessException ignore)
            {
            }
        }
    }

    /**
     * Satisfies Supplier by returning what the second zza call on FlagSupplierHolder.INSTANCE
     * yields. Nothing is cached, so each call runs both calls again.
     */
    @Override
    public Object zza() {
        // The result of FlagSupplierHolder.INSTANCE's chained calls is returned as is, with no null check.
        return FlagSupplierHolder.INSTANCE.zza().zza();
    }

    /**
     * Satisfies ComponentFactory by passing the container on unchanged.
     */
    @Override
    public Object create(ComponentContainer container) {
        // Whatever createConnector returns is handed back unchanged as an Object.
        return AnalyticsConnectorRegistrar.createConnector(container);
    }

    /**
     * Satisfies Provider by building a fresh empty map on every call, so two callers never share
     * one.
     */
    @Override
    public Object get() {
        // The map uses its keys' natural ordering, so keys put into it must be Comparable with one
        // another.
        return new ConcurrentSkipListMap<>();
    }
}
