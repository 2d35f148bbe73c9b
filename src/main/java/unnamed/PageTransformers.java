package unnamed;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/*
 * The viewer's page animations that AppUtils.createPageTransformer picks by number. Each one moves
 * the pages of a swipe; position is -1 for the page on the left, 0 for the shown one, 1 for the
 * right one.
 */

/** Depth: the next page rises from behind the current one. */
class PageTransformer01 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        boolean behind = position > 0 && position <= 1;
        float scale = behind ? 0.75f + 0.25f * (1 - position) : 1f;
        page.setAlpha(behind ? 1 - position : 1f);
        page.setTranslationX(behind ? -position * page.getWidth() : 0f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}

/** Zoom out: pages shrink and fade as they leave. */
class PageTransformer02 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(0.85f, 1 - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(0.5f + (scale - 0.85f) / 0.15f * 0.5f);
    }
}

/** Cube out: pages turn on the outside of a cube. */
class PageTransformer03 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(90f * position);
    }
}

/** Cube in: pages turn on the inside of a cube. */
class PageTransformer04 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position > 0 ? 0f : page.getWidth());
        page.setPivotY(0f);
        page.setRotationY(-90f * position);
    }
}

/** Flip horizontal: pages turn over like a card; the camera distance follows the density. */
class PageTransformer05 implements ViewPager.PageTransformer {
    private final float cameraDistance;

    PageTransformer05(Context context) {
        cameraDistance = 8000 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setCameraDistance(cameraDistance);
        page.setTranslationX(-position * page.getWidth());
        page.setRotationY(180f * position);
        page.setAlpha(Math.abs(position) < 0.5f ? 1f : 0f);
    }
}

/** Flip vertical: pages turn over top to bottom. */
class PageTransformer06 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-position * page.getWidth());
        page.setRotationX(-180f * position);
        page.setAlpha(Math.abs(position) < 0.5f ? 1f : 0f);
    }
}

/** Accordion: pages fold up sideways. */
class PageTransformer07 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? 0f : page.getWidth());
        page.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}

/** Rotate down: pages swing from a point below the screen. */
class PageTransformer08 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight());
        page.setRotation(-15f * position);
    }
}

/** Rotate up: pages swing from a point above the screen. */
class PageTransformer09 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(0f);
        page.setRotation(15f * position);
    }
}

/** Stack: the next page slides in over the current one, which stays put. */
class PageTransformer10 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(position < 0 ? 0f : -page.getWidth() * position);
    }
}

/** Tablet: pages tilt away like a tablet turned in the hand. */
class PageTransformer11 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(-30f * position);
    }
}

/** Zoom in: pages grow out of the centre. */
class PageTransformer12 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scale = position < 0 ? position + 1f : Math.abs(1f - position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
    }
}

/** Foreground to background: the leaving page shrinks into the back. */
class PageTransformer14 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(position > 0 ? 1f : Math.abs(1f + position), 0.5f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setTranslationX(position > 0 ? page.getWidth() * position : -page.getWidth() * position * 0.25f);
    }
}

/** Background to foreground: the coming page grows out of the back. */
class PageTransformer15 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(position < 0 ? 1f : Math.abs(1f - position), 0.5f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setTranslationX(position < 0 ? page.getWidth() * position : -page.getWidth() * position * 0.25f);
    }
}

/** Scale in and out: pages scale from their side edge. */
class PageTransformer16 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? 0f : page.getWidth());
        page.setPivotY(page.getHeight() * 0.5f);
        float scale = position < 0 ? 1f + position : 1f - position;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}

/** Fade: pages cross-fade in place. */
class PageTransformer17 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-position * page.getWidth());
        page.setAlpha(1f - Math.abs(position));
    }
}

/** Drawer: the leaving page stays behind half-way while the next one slides over it. */
class PageTransformer18 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(position <= 0 ? -position * page.getWidth() / 2f : 0f);
    }
}

/** Zoom out and slide: pages shrink a little and fade while they slide. */
class PageTransformer19 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(0.85f, 1f - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - Math.abs(position) * 0.5f);
    }
}

/** Plain: pages slide with no effect. */
class PageTransformer20 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}

/** Spin: pages spin about their centre as they go. */
class PageTransformer21 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotation(360f * position);
        page.setAlpha(1f - Math.abs(position));
    }
}

/** Gate: pages open like the leaves of a gate. */
class PageTransformer22 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-position * page.getWidth());
        page.setPivotX(position < 0 ? 0f : page.getWidth());
        page.setRotationY(position < 0 ? 90f * position : -90f * position);
    }
}

/** Hinge: the leaving page falls off its top corner. */
class PageTransformer23 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-position * page.getWidth());
        page.setPivotX(0f);
        page.setPivotY(0f);
        page.setRotation(position < 0 ? 90f * -position : 0f);
        page.setAlpha(position < 0 ? 1f + position : 1f - position);
    }
}

/** Toss: pages fly off upwards. */
class PageTransformer24 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-position * page.getWidth());
        page.setTranslationY(-Math.abs(position) * page.getHeight());
    }
}

/** Pop: the coming page pops up from nothing. */
class PageTransformer25 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-position * page.getWidth());
        float scale = 1f - Math.abs(position);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
