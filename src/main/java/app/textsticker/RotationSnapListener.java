/*
 * Snaps a text sticker's rotation to right angles during a rotation gesture. On each change from
 * the RotationDetector it reads the sticker's current whole-degree angle from its matrix and
 * checks the angle the gesture would produce against 0, ±90 and ±180. It then writes the rotation
 * value and the snapped flag back through TextSticker's static accessors.
 */
package app.textsticker;

public class RotationSnapListener implements RotationDetector.RotationListener {
  private final TextSticker sticker;

  public RotationSnapListener(TextSticker sticker) {
    this.sticker = sticker;
  }

  @Override
  public void onRotationChanged(RotationDetector rotationDetector) {
    float rotation = rotationDetector.getAngle();
    float currentAngle = TextSticker.rotationFromMatrix(sticker, sticker.getMatrix());
    boolean snapped = true;
    // Already on a right angle: stay snapped while the gesture remains within the threshold
    if (currentAngle == 0.0F || currentAngle == 90.0F || currentAngle == 180.0F || currentAngle == -180.0F || currentAngle == -90.0F) {
      // The exact float comparisons above work because rotationFromMatrix rounds to whole degrees.
      // Returning here leaves the stored rotation as it was, so small wobbles keep the sticker on
      // its right angle.
      float delta = Math.abs(TextSticker.getRotation(this.sticker) - rotation);
      if (delta < TextSticker.getSnapThreshold(this.sticker)) {
        TextSticker.setSnapped(this.sticker, snapped);
        return;
      }
    }

    // Snap to the nearest right angle when the resulting angle is within the threshold
    float offset = currentAngle - TextSticker.getRotation(this.sticker) + rotation;
    float threshold = TextSticker.getSnapThreshold(this.sticker);
    float rightAngle = 90.0F;
    // offset is the angle the sticker would reach. Each branch picks the rotation that makes that
    // sum exactly its target. For example, with threshold 10, stored 10, currentAngle 85 and
    // gesture 14, the sum is 89, which is within 10 of 90, so rotation = 10 + 90 - 85 = 15.
    if ((double) Math.abs(offset) < (double) threshold) {
      rotation = TextSticker.getRotation(this.sticker) - currentAngle;
      TextSticker.setSnapped(this.sticker, snapped);
    } else if ((double) Math.abs(rightAngle - (currentAngle - TextSticker.getRotation(this.sticker) + rotation)) < (double) TextSticker.getSnapThreshold(this.sticker)) {
      rotation = TextSticker.getRotation(this.sticker) + rightAngle - currentAngle;
      TextSticker.setSnapped(this.sticker, snapped);
    } else if ((double) Math.abs(180.0F - (currentAngle - TextSticker.getRotation(this.sticker) + rotation)) < (double) TextSticker.getSnapThreshold(this.sticker)) {
      rotation = TextSticker.getRotation(this.sticker) + 180.0F - currentAngle;
      TextSticker.setSnapped(this.sticker, snapped);
    } else if ((double) Math.abs(-180.0F - (currentAngle - TextSticker.getRotation(this.sticker) + rotation)) < (double) TextSticker.getSnapThreshold(this.sticker)) {
      rotation = TextSticker.getRotation(this.sticker) - 180.0F - currentAngle;
      TextSticker.setSnapped(this.sticker, snapped);
    } else if ((double) Math.abs(-90.0F - (currentAngle - TextSticker.getRotation(this.sticker) + rotation)) < (double) TextSticker.getSnapThreshold(this.sticker)) {
      rotation = TextSticker.getRotation(this.sticker) - rightAngle - currentAngle;
      TextSticker.setSnapped(this.sticker, snapped);
    } else {
      // No target is near enough, so the gesture angle is stored unchanged.
      TextSticker.setSnapped(this.sticker, false);
    }

    TextSticker.setRotation(this.sticker, rotation);
  }
}
