/*
 * Checks that the default checker reports mainland China points as inside and excluded regions or
 * far-off points as outside.
 */
package org.gardelin.geometry.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DefaultCoordinateCheckerTest {
    private final CoordinateChecker checker = new DefaultCoordinateChecker();

    @Test
    public void tellsMainlandFromOutside() {
        // Arguments are latitude then longitude; a mainland point must give false.
        assertFalse(checker.isOutOfChinaMainland(39.9, 116.4));
        assertTrue(checker.isOutOfChinaMainland(22.3, 114.17)); // Hong Kong
        assertTrue(checker.isOutOfChinaMainland(22.19, 113.54)); // Macau
        assertTrue(checker.isOutOfChinaMainland(25.03, 121.56)); // Taiwan
        assertTrue(checker.isOutOfChinaMainland(35.68, 139.69)); // beyond the outer range
    }
}
