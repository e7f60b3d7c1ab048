/*
 * Builds the shape for one animation frame. It blends the start and end keyframe shapes point by
 * point at the given progress, runs any modifiers over the result to round sharp corners, then
 * turns the final points into an android Path. The output ShapeData, the Path and each modifier's
 * own shapeData are kept between calls and overwritten. The returned Path is therefore the same
 * object every time and holds only the latest frame. Modifiers run from the last list entry to the
 * first, each consuming the previous one's output.
 */
package app.core;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeMorpher extends KeyframeAnimation {
    /**
     * Reused output buffer for the blended keyframes; its point list is resized to fit the inputs
     * rather than reallocated.
     */
    public final ShapeData shape = new ShapeData();
    public final Path path = new Path();
    /**
     * May be null, in which case no corner rounding runs; entries are read as ShapeModifier.
     */
    public ArrayList modifiers;

    public ShapeMorpher(List list) {
        super(list);
    }

    @Override // KeyframeAnimation
    public final Object getValueAt(FloatSpanHolder span, float progress) {
        ShapeData start = (ShapeData) span.start;
        ShapeData end = (ShapeData) span.end;

        ShapeData shape = this.shape;
        ArrayList shapePoints = shape.points;
        // Allocated on first use so that setInitialPoint below has a target.
        if (shape.initialPoint == null) {
            shape.initialPoint = new PointF();
        }

        // The output is closed if either keyframe is, so a morph between closed and open shapes
        // stays closed for the whole span.
        shape.closed = start.closed || end.closed;

        ArrayList startPoints = start.points;
        ArrayList endPoints = end.points;
        // Mismatched counts are only logged, not rejected; the extra points of the longer keyframe
        // are ignored.
        if (startPoints.size() != endPoints.size()) {
            Logger.log("Curves must have the same number of control points. Shape 1: " + startPoints.size() + "\tShape 2: " + endPoints.size());
        }

        // Despite its name this is the smaller count: with 5 and 4 points the output keeps 4. The
        // buffer grows or shrinks to that size so the blending loop can index all three lists.
        int maxPointCount = Math.min(startPoints.size(), endPoints.size());
        if (shapePoints.size() < maxPointCount) {
            for (int i = shapePoints.size(); i < maxPointCount; i++) {
                shapePoints.add(new CurvePoint());
            }
        } else if (shapePoints.size() > maxPointCount) {
            for (int i = shapePoints.size() - 1; i >= maxPointCount; i--) {
                shapePoints.remove(shapePoints.size() - 1);
            }
        }

        PointF startInitial = start.initialPoint;
        PointF endInitial = end.initialPoint;
        shape.setInitialPoint(
                PointUtils.lerp(startInitial.x, endInitial.x, progress),
                PointUtils.lerp(startInitial.y, endInitial.y, progress)
        );

        // Each output point gets its vertex, controlIn and controlOut blended from the matching
        // start and end points. The repeated get calls return the same object.
        for (int i = shapePoints.size() - 1; i >= 0; i --) {
            CurvePoint startPoint = (CurvePoint) startPoints.get(i);
            CurvePoint endPoint = (CurvePoint) endPoints.get(i);
            PointF startVertex = startPoint.vertex;
            PointF startControlIn = startPoint.controlIn;
            PointF startControlOut = startPoint.controlOut;
            PointF endVertex = endPoint.vertex;
            PointF endControlIn = endPoint.controlIn;
            PointF endControlOut = endPoint.controlOut;
            CurvePoint shapePoint = (CurvePoint) shapePoints.get(i);

            float ptX = PointUtils.lerp(startVertex.x, endVertex.x, progress);
            float ptY = PointUtils.lerp(startVertex.y, endVertex.y, progress);

            shapePoint.vertex.set(ptX, ptY);
            shapePoint = (CurvePoint) shapePoints.get(i);
            float inX = PointUtils.lerp(startControlIn.x, endControlIn.x, progress);
            float inY = PointUtils.lerp(startControlIn.y, endControlIn.y, progress);
            shapePoint.controlIn.set(inX, inY);
            shapePoint = (CurvePoint) shapePoints.get(i);

            float outX = PointUtils.lerp(startControlOut.x, endControlOut.x, progress);
            float outY = PointUtils.lerp(startControlOut.y, endControlOut.y, progress);
            shapePoint.controlOut.set(outX, outY);
        }

        // Each modifier's result replaces the local shape, so modifiers chain while the blended
        // this.shape itself stays intact.
        List modifiers = this.modifiers;
        if (modifiers != null) {
            for (int k = modifiers.size() - 1; k >= 0; k--) {
                ShapeModifier modifier = (ShapeModifier) this.modifiers.get(k);
                modifier.getClass();

                ArrayList<CurvePoint> otherShapeData = shape.points;
                // Shapes of two or fewer points are left unchanged by this modifier, and so is a
                // radius of exactly zero.
                if (otherShapeData.size() <= 2) {
                    continue;
                }

                float modifierShapeR = ((Float) modifier.animation.getValue()).floatValue();
                if (modifierShapeR == 0) {
                    continue;
                }

                boolean shapeDataClosed = shape.closed;
                // This first pass counts the output points. In path terms, controlOut is a
                // segment's end point and vertex and controlIn are its two handles. A join is a
                // sharp corner when the previous segment's end equals both the previous controlIn
                // and this segment's vertex. A corner becomes two points and any other join one,
                // and the endpoints of an open shape never count as corners. A closed triangle of
                // straight lines therefore yields 6 points.
                int shapeDataPointCount = 0;
                for (int i = otherShapeData.size() - 1; i >= 0; i--) {
                    CurvePoint curPoint = otherShapeData.get(i);
                    CurvePoint prevPoint = otherShapeData.get(ShapeModifier.wrapIndex(i - 1, otherShapeData.size()));
                    PointF curInitialPoint = i == 0 && !shapeDataClosed ? shape.initialPoint : prevPoint.controlOut;
                    PointF prevControlIn = i == 0 && !shapeDataClosed ? curInitialPoint : prevPoint.controlIn;
                    PointF curVertex = curPoint.vertex;
                    boolean isShapeEmpty = !shape.closed && (i == 0 || i == otherShapeData.size() - 1);
                    if (prevControlIn.equals(curInitialPoint) && curVertex.equals(curInitialPoint) && !isShapeEmpty) {
                        shapeDataPointCount += 2;
                    } else {
                        shapeDataPointCount++;
                    }
                }

                ShapeData shapeData = modifier.shapeData;
                // The modifier keeps its shapeData across calls and reallocates only when the
                // needed count changes.
                if (shapeData == null || shapeData.points.size() != shapeDataPointCount) {
                    ArrayList newPoints = new ArrayList(shapeDataPointCount);
                    for (int i = 0; i < shapeDataPointCount; i++) {
                        newPoints.add(new CurvePoint());
                    }
                    shapeData = new ShapeData(new PointF(0.0F, 0.0F), false, newPoints);
                    modifier.shapeData = shapeData;
                }

                shapeData.closed = shapeDataClosed;
                PointF shapeDataInitialPoint = shape.initialPoint;
                shapeData.setInitialPoint(shapeDataInitialPoint.x, shapeDataInitialPoint.y);
                ArrayList<CurvePoint> shapePointsData = shapeData.points;

                int shapePointsDataIndex = 0;
                boolean shapeDataClosedCopy = shape.closed;

                // This second pass must advance shapePointsDataIndex exactly as the first pass
                // counted, 2 per corner and 1 otherwise. Otherwise the get at index + 1 could run
                // past the list.
                for (int i = 0; i < otherShapeData.size(); i ++) {
                    CurvePoint curPoint = otherShapeData.get(i);
                    CurvePoint prevPoint = otherShapeData.get(ShapeModifier.wrapIndex(i - 1, otherShapeData.size()));
                    CurvePoint prevPoint2 = otherShapeData.get(ShapeModifier.wrapIndex(i - 2, otherShapeData.size()));

                    PointF curInitialPoint = i == 0 && !shapeDataClosedCopy ? shape.initialPoint : prevPoint.controlOut;
                    PointF prevControlIn = i == 0 && !shapeDataClosedCopy ? curInitialPoint : prevPoint.controlIn;
                    PointF curVertex = curPoint.vertex;
                    PointF curControlOut = curPoint.controlOut;
                    PointF prevControlOut2 = prevPoint2.controlOut;
                    boolean isShapeEmpty = !shape.closed && (i == 0 || i == otherShapeData.size() - 1);
                    if (prevControlIn.equals(curInitialPoint) && curVertex.equals(curInitialPoint) && !isShapeEmpty) {
                        float curInX = curInitialPoint.x - prevControlOut2.x;
                        float curInY = curInitialPoint.y - prevControlOut2.y;
                        float curOutX = curControlOut.x - curInitialPoint.x;
                        float curOutY = curControlOut.y - curInitialPoint.y;
                        float inLength = (float) Math.hypot(curInX, curInY);
                        float outLength = (float) Math.hypot(curOutX, curOutY);
                        // Each factor is the radius divided by the distance to the neighbouring
                        // point, capped at 0.5. Radius 10 over a length of 40 gives 0.25, and over
                        // 12 gives 0.5. A zero length with a positive radius divides to infinity,
                        // which the cap also turns into 0.5.
                        float xLengthFactor = Math.min(modifierShapeR / inLength, 0.5F);
                        float yLengthFactor = Math.min(modifierShapeR / outLength, 0.5F);
                        float newPtInX = Bezier.interpolate(prevControlOut2.x, curInitialPoint.x, xLengthFactor, curInitialPoint.x);
                        float newPtInY = Bezier.interpolate(prevControlOut2.y, curInitialPoint.y, xLengthFactor, curInitialPoint.y);
                        float newPt1X = Bezier.interpolate(curControlOut.x, curInitialPoint.x, yLengthFactor, curInitialPoint.x);
                        float newPt1Y = Bezier.interpolate(curControlOut.y, curInitialPoint.y, yLengthFactor, curInitialPoint.y);
                        // The new vertex and controlIn are pulled from the two cut points toward
                        // the corner by the fixed factor 0.5519.
                        float newPt2InX = newPtInX - (newPtInX - curInitialPoint.x) * 0.5519F;
                        float newPt2InY = newPtInY - (newPtInY - curInitialPoint.y) * 0.5519F;
                        float newPt2OutX = newPt1X - (newPt1X - curInitialPoint.x) * 0.5519F;
                        float newPt2OutY = newPt1Y - (newPt1Y - curInitialPoint.y) * 0.5519F;
                        // The slot before the current one, taken through wrapIndex, gets the
                        // incoming cut point as both its controlIn and end, so the preceding
                        // segment ends there.
                        CurvePoint newPoint1 = (CurvePoint) shapePointsData.get(ShapeModifier.wrapIndex(shapePointsDataIndex - 1, shapePointsData.size()));
                        CurvePoint newPoint2 = (CurvePoint) shapePointsData.get(shapePointsDataIndex);
                        newPoint1.controlIn.set(newPtInX, newPtInY);
                        newPoint1.controlOut.set(newPtInX, newPtInY);
                        // Only closed shapes reach here at index 0. Their first corner's incoming
                        // cut point also becomes the output's start point.
                        if (i == 0) {
                            shapeData.setInitialPoint(newPtInX, newPtInY);
                        }
                        newPoint2.vertex.set(newPt2InX, newPt2InY);
                        CurvePoint newPoint = (CurvePoint) shapePointsData.get(shapePointsDataIndex + 1);
                        newPoint2.controlIn.set(newPt2OutX, newPt2OutY);
                        newPoint2.controlOut.set(newPt1X, newPt1Y);
                        newPoint.vertex.set(newPt1X, newPt1Y);
                        shapePointsDataIndex += 2;
                    } else {
                        // A join that is not a corner copies the previous segment's handle and end
                        // into the prior slot and this point's first handle into the current slot,
                        // unchanged.
                        CurvePoint newPoint1 = (CurvePoint) shapePointsData.get(ShapeModifier.wrapIndex(shapePointsDataIndex - 1, shapePointsData.size()));
                        CurvePoint newPoint2 = (CurvePoint) shapePointsData.get(shapePointsDataIndex);
                        newPoint1.controlIn.set(prevPoint.controlIn.x, prevPoint.controlIn.y);
                        newPoint1.controlOut.set(prevPoint.controlOut.x, prevPoint.controlOut.y);
                        newPoint2.vertex.set(curVertex.x, curVertex.y);
                        shapePointsDataIndex++;
                    }
                }
                shape = shapeData;
            }
        }

        Path path = this.path;
        // Reset first so contours from the previous frame do not pile up in the reused Path.
        path.reset();
        PointF initialPoint = shape.initialPoint;
        ArrayList points = shape.points;

        path.moveTo(initialPoint.x, initialPoint.y);
        // The shared PointUtils.origin serves as a scratch cursor. It is overwritten here and ends
        // holding the last end point.
        PointF currentPoint = PointUtils.origin;
        currentPoint.set(initialPoint.x, initialPoint.y);
        for (int i = 0; i < points.size(); i ++) {
            CurvePoint curvePoint = (CurvePoint) points.get(i);
            PointF cp1 = curvePoint.vertex;
            PointF cp2 = curvePoint.controlIn;
            PointF point = curvePoint.controlOut;
            // A segment whose first handle sits at the current position and whose second handle
            // equals its end is drawn with lineTo; any other segment with cubicTo.
            if (cp1.equals(currentPoint) && cp2.equals(point)) {
                path.lineTo(point.x, point.y);
            } else {
                path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, point.x, point.y);
            }
            currentPoint.set(point.x, point.y);
        }
        if (shape.closed) {
            path.close();
        }
        return path;
    }
}
