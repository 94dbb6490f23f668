/*
 * Builds three Compose pieces for a priced-option picker: a bulleted text row, a remote image with
 * a loading shimmer and a placeholder fallback, and a selectable package card. Sizes pass through
 * scaledDp, and colours and text styles come from the LocalBrandColors and LocalBrandTypography
 * composition locals. PackageCard accepts its accent as an untyped value. It checks at runtime
 * whether that value is a Color or a Brush, and derives the badge background, the selected tint
 * and the border from it. The caller owns the selection state: the card only shows `selected` and
 * reports taps through onPackageSelected.
 */
package app.ui2

import app.R
import app.theme.LocalBrandColors
import app.theme.LocalBrandTypography
import app.theme.scaledDp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.valentinilk.shimmer.shimmer

/**
 * Draws one full-width row with a 20dp bullet icon, a 12dp gap, and then the text in the brand
 * medium body style.
 */
@Composable
fun IconWithText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The bullet has no content description, so screen readers skip it and announce only the
        // text.
        Image(
            painter = painterResource(R.drawable.ic_bullet),
            contentDescription = null,
            modifier = Modifier
                .size(20.scaledDp)

        )
        Spacer(modifier = Modifier.width(12.scaledDp))
        Text(
            text = text,
            color = color,
            style = LocalBrandTypography.current.body.medium
        )
    }
}

/**
 * Shows the image at imageUrl cropped to fill the given modifier's bounds, with a shimmer while
 * loading and the placeholder painter on error or in previews.
 */
@Composable
fun ShimmerImage(
    imageUrl: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter = painterResource(R.drawable.placeholder)
) {
    // Both flags are remembered so they survive recomposition. Loading starts true, so the shimmer
    // appears before Coil reports its first state.
    var isLoading by remember { mutableStateOf(true) }
    var isError by remember { mutableStateOf(false) }

    // The lambda is remembered once, so the painter gets the same callback on every recomposition.
    // Each state sets both flags: Success or Empty clears both, and Error gives isLoading false
    // and isError true.
    val onState: (AsyncImagePainter.State) -> Unit = remember {
        { state ->
            isLoading = state is AsyncImagePainter.State.Loading
            isError = state is AsyncImagePainter.State.Error
        }
    }

    val painter = rememberAsyncImagePainter(
        model = imageUrl,
        onState = onState
    )

    // Images are not loaded in previews, so previews show the placeholder
    val isPreview = LocalInspectionMode.current

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The shimmer is the first child of the Box, so the image composed after it sits on top of
        // it.
        if (isLoading && !isPreview) {
            // Show shimmer effect while loading (only in real app)
            Box(
                modifier = Modifier
                    .shimmer()
                    .fillMaxSize()
                    .background(Color.Gray)
            )
        }

        // Show actual image, or the placeholder on error and in previews
        Image(
            painter = if (!isError && !isPreview) {
                // In previews the async painter is still created but never drawn.
                painter
            } else placeholder,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Renders one 70dp-tall option card; thenModifierPackageSelected must be a Color or a Brush to
 * tint it, and any other value falls back to brand border colours and no tint.
 */
@Composable
fun PackageCard(
    onPackageSelected: () -> Unit,
    selected: Boolean,
    discount: Int = 0,
    titlePackage: String,
    unitPackage: String,
    titleColor: Color,
    badge: String? = "",
    subtitleColor: Color,
    discountTextColor: Color,
    currentPrice: String,
    oldPrice: String,
    thenModifierPackageSelected: Any
) {
    // These two checks decide every branch below; an argument that is neither type makes both
    // false.
    val isSolidColor = thenModifierPackageSelected is androidx.compose.ui.graphics.Color
    val isGradient = thenModifierPackageSelected is androidx.compose.ui.graphics.Brush

    // This modifier is only used behind the text badge and gives it the full-strength colour or
    // brush.
    val baseModifier =
        if (isSolidColor) Modifier.background(color = (thenModifierPackageSelected as androidx.compose.ui.graphics.Color)) else
            if (isGradient) Modifier.background(brush = thenModifierPackageSelected as androidx.compose.ui.graphics.Brush) else Modifier

    // A selected card gets the accent at 25% alpha, clipped to the same 12dp corners as the
    // Surface. For example, an opaque red accent becomes red at alpha 0.25. An unselected card
    // gets a transparent background, which draws nothing.
    val selectedModifier =
        if (selected) {
            if (isSolidColor) Modifier
                .clip(RoundedCornerShape(12.scaledDp))
                .background(color = (thenModifierPackageSelected as androidx.compose.ui.graphics.Color).copy(alpha = 0.25f))
            else if (isGradient) Modifier
                .clip(RoundedCornerShape(12.scaledDp))
                .background(
                    brush = thenModifierPackageSelected as androidx.compose.ui.graphics.Brush,
                    alpha = 0.25f
                )
            else Modifier
        } else {
            Modifier.background(color = Color.Transparent)
        }

    // The selected border uses the accent at full strength, or the brand border colour for an
    // unrecognised accent type. Unselected cards always use textSubtle.
    val colorBorder = if (selected) {
        if (isSolidColor)
            BorderStroke(
                width = 1.scaledDp,
                color = (thenModifierPackageSelected as androidx.compose.ui.graphics.Color)
            )
        else if (isGradient)
            BorderStroke(
                width = 1.scaledDp,
                brush = thenModifierPackageSelected as androidx.compose.ui.graphics.Brush
            )
        else BorderStroke(width = 1.scaledDp, color = LocalBrandColors.current.border)

    } else BorderStroke(width = 1.scaledDp, color = LocalBrandColors.current.textSubtle)

    // The card is 60dp tall and pinned to the bottom of this 70dp box. This leaves 10dp above it
    // for the 24dp discount badge, which therefore overlaps the card's top edge by 14dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.scaledDp)
    ) {
        // The whole Surface is the click target. selectedModifier is applied after size and
        // alignment, so the tint covers exactly the 60dp card.
        Surface(
            onClick = onPackageSelected,
            modifier = Modifier
                .fillMaxWidth()
                .height(60.scaledDp)
                .align(Alignment.BottomCenter)
                .then(selectedModifier),
            shape = RoundedCornerShape(12.scaledDp),
            color = Color.Transparent,
            border = colorBorder,

            ) {
            // The left group and the price column both have weight 1f. After the badge and the
            // 40dp spacer are measured, the remaining width is split evenly between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Spacer(modifier = Modifier.width(4.scaledDp))
                    // The indicator only mirrors `selected`; selection changes come from the
                    // caller through onPackageSelected.
                    RadioButton(
                        selected = selected,
                        onClick = { },
                        colors = RadioButtonDefaults.colors(

                            unselectedColor = LocalBrandColors.current.textSubtle
                        )
                    )
                    Spacer(modifier = Modifier.width(8.scaledDp))
                    // Weight here lets the title column take the inner row's width left after the
                    // radio button and spacers, so long titles stay inside the left half.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = titlePackage,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            color = titleColor
                        )
                        Text(
                            text = unitPackage,
                            fontSize = 12.sp,
                            color = subtitleColor
                        )
                    }
                }

                // Both null and the default empty string hide the badge. The check also
                // smart-casts badge to a non-null String for Text.
                if (!badge.isNullOrEmpty()) {
                    Box(modifier = baseModifier.padding(horizontal = 6.scaledDp)) {
                        Text(
                            text = badge,
                            fontSize = 10.sp,
                            color = titleColor
                        )
                    }
                }

                // A fixed gap keeps the badge, or the left group when there is no badge, away from
                // the price column.
                Spacer(modifier = Modifier.width(40.scaledDp))

                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = currentPrice,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = titleColor
                    )

                    // The struck-through old price appears only for a positive discount; zero or
                    // negative values show the current price alone.
                    if (discount > 0) {
                        Text(
                            text = oldPrice,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            color = subtitleColor,
                            textDecoration = TextDecoration.LineThrough
                        )
                    }
                }
            }
        }
        // The badge is aligned top-end, 14dp in from the right edge. Its text reads, for example,
        // "Save 20%" for discount 20. The infinite end offset makes the gradient run from the
        // top-left to the bottom-right corner of the badge's bounds. The outer end padding comes
        // before the background, so it stays outside the fill, while the inner horizontal padding
        // stays inside it around the text.
        if (discount > 0) {
            // Discount badge in the top end corner
            Box(
                modifier = Modifier
                    .padding(end = 14.scaledDp)
                    .height(24.scaledDp)
                    .clip(RoundedCornerShape(4.scaledDp))
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(Color(0xFFFFAC4B), Color(0xFFF6D210)),
                            start = Offset(0f, 0f),
                            end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
                        )
                    )
                    .align(Alignment.TopEnd)
                    .padding(horizontal = 6.scaledDp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Save $discount%",
                    color = discountTextColor,
                    style = LocalBrandTypography.current.label.regular
                )
            }
        }
    }
}
