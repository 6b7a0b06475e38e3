/*
 * Supplies a fixed set of quiz icons to a GameRepository through the IconSource contract.
 * registerIcons builds a new Icon for each hard-coded id, each paired with a label string, and
 * hands it to the repository. getGroupIds and getGroupNames return static arrays held by the
 * class. There is no instance state and no setup step, so these methods can be called in any order
 * and any number of times. getGroupIds returns the shared static array itself, so a caller that
 * writes into it changes what every later call and every other instance sees.
 */
package galvilin.java.com.belrora.eusei;

import app.icons.GameRepository;
import app.icons.Icon;
import app.icons.IconSource;

/**
 * Every instance behaves the same, because all data lives in static fields or in the literal calls
 * in registerIcons. Creating several instances costs nothing extra, and they all hand out the same
 * two arrays.
 */
public class DrawingQuestionCatalog implements IconSource {

    /**
     * These 267 ids are in a fixed, unsorted order, unlike the ascending order of the registration
     * calls below. getGroupIds returns this array as it stands, so callers see exactly this
     * sequence. The count matches the 267 icons that registerIcons registers. If you add or
     * remove an icon there, update this list as well.
     */
    private static final Integer[] cardIds = {
            68,160,100,1,48,120,60,161,287,262,27,220,69,166,
            2,239,146,250,25,258,28,63,187,230,292,55,260,290,
            194,300,49,50,37,95,157,158,314,247,267,128,99,29,
            71,293,67,21,61,57,54,93,64,159,183,308,72,137,227,
            138,139,270,296,7,278,228,240,169,195,288,51,52,101,
            30,73,185,305,8,70,188,62,171,58,297,102,162,122,168,
            315,198,221,271,241,130,309,141,90,98,186,222,193,172,
            129,103,131,53,178,65,91,6,189,226,294,104,276,298,179,
            318,136,3,272,268,223,92,173,306,289,202,11,133,301,201,
            96,140,242,197,224,5,180,66,316,147,200,15,115,12,274,
            31,225,77,23,56,263,121,114,78,246,153,310,191,94,174,
            203,36,295,134,135,277,105,248,266,283,18,280,196,190,
            142,192,9,286,265,14,10,111,20,145,243,244,245,16,42,
            199,97,204,59,170,229,13,4,132,275,22,249,319,17,154,
            175,44,284,74,38,163,264,34,307,106,107,269,108,109,148,
            41,299,317,43,33,79,302,311,320,254,323,253,110,251,252,
            256,255,112,113,32,35,150,26,291,259,143,167,144,19,24,
            303,176,76,155,177,181,184,165,39,273,279,285,261,156,312,
            321,313,322
    };


    /**
     * getGroupNames returns this array, so callers always get a non-null, zero-length result and a
     * loop over the names runs no times. A zero-length array has no slots to overwrite, so sharing
     * this one instance among all callers cannot let one caller alter what another sees.
     */
    private static final String[] noTags = {};



    /**
     * Adds one Icon per id to the given repo, and every Icon gets one of two labels: "Q_CARTOON"
     * or "Q_CHARACTER". The ids are added in ascending order, and each id appears only once. A null
     * repo throws NullPointerException at the first add, before anything has been registered. Each
     * call adds the whole list again, and nothing here checks whether an id is already in the repo.
     */
    @Override
    public void registerIcons(GameRepository repo) {
        // Registration is a single top-to-bottom pass with no try or rollback. If repo.add throws
        // for some id, the icons before it stay in the repo and the ones after it are never added.
        // One add per line from here to the end gives 267 registrations. The lowest id is 1, and
        // nothing is registered under 0.
        repo.add(new Icon(1, "Q_CARTOON"));
        repo.add(new Icon(2, "Q_CHARACTER"));
        repo.add(new Icon(3, "Q_CHARACTER"));
        repo.add(new Icon(4, "Q_CHARACTER"));
        repo.add(new Icon(5, "Q_CHARACTER"));
        repo.add(new Icon(6, "Q_CARTOON"));
        repo.add(new Icon(7, "Q_CARTOON"));
        repo.add(new Icon(8, "Q_CHARACTER"));
        repo.add(new Icon(9, "Q_CHARACTER"));
        repo.add(new Icon(10, "Q_CHARACTER"));
        repo.add(new Icon(11, "Q_CHARACTER"));
        repo.add(new Icon(12, "Q_CARTOON"));
        repo.add(new Icon(13, "Q_CHARACTER"));
        repo.add(new Icon(14, "Q_CHARACTER"));
        repo.add(new Icon(15, "Q_CARTOON"));
        repo.add(new Icon(16, "Q_CHARACTER"));
        repo.add(new Icon(17, "Q_CHARACTER"));
        repo.add(new Icon(18, "Q_CHARACTER"));
        repo.add(new Icon(19, "Q_CHARACTER"));
        repo.add(new Icon(20, "Q_CARTOON"));
        repo.add(new Icon(21, "Q_CHARACTER"));
        repo.add(new Icon(22, "Q_CHARACTER"));
        repo.add(new Icon(23, "Q_CHARACTER"));
        repo.add(new Icon(24, "Q_CARTOON"));
        repo.add(new Icon(25, "Q_CHARACTER"));
        repo.add(new Icon(26, "Q_CHARACTER"));
        repo.add(new Icon(27, "Q_CARTOON"));
        repo.add(new Icon(28, "Q_CHARACTER"));
        repo.add(new Icon(29, "Q_CHARACTER"));
        repo.add(new Icon(30, "Q_CHARACTER"));
        repo.add(new Icon(31, "Q_CHARACTER"));
        repo.add(new Icon(32, "Q_CHARACTER"));
        repo.add(new Icon(33, "Q_CHARACTER"));
        repo.add(new Icon(34, "Q_CHARACTER"));
        repo.add(new Icon(35, "Q_CHARACTER"));
        repo.add(new Icon(36, "Q_CARTOON"));
        repo.add(new Icon(37, "Q_CHARACTER"));
        repo.add(new Icon(38, "Q_CHARACTER"));
        repo.add(new Icon(39, "Q_CHARACTER"));
        // Id 40 is not registered, so the ids are not a contiguous range. Code that walks the repo
        // by counting up from 1 will hit ids that have no Icon.
        repo.add(new Icon(41, "Q_CARTOON"));
        repo.add(new Icon(42, "Q_CHARACTER"));
        repo.add(new Icon(43, "Q_CHARACTER"));
        repo.add(new Icon(44, "Q_CHARACTER"));
        // Ids 45 to 47 are skipped here. These are gaps in the numbering, not gaps in the
        // ordering, because each add still carries a larger id than the one before.
        repo.add(new Icon(48, "Q_CARTOON"));
        repo.add(new Icon(49, "Q_CHARACTER"));
        repo.add(new Icon(50, "Q_CHARACTER"));
        repo.add(new Icon(51, "Q_CHARACTER"));
        repo.add(new Icon(52, "Q_CHARACTER"));
        repo.add(new Icon(53, "Q_CHARACTER"));
        repo.add(new Icon(54, "Q_CHARACTER"));
        repo.add(new Icon(55, "Q_CHARACTER"));
        repo.add(new Icon(56, "Q_CHARACTER"));
        repo.add(new Icon(57, "Q_CHARACTER"));
        repo.add(new Icon(58, "Q_CHARACTER"));
        repo.add(new Icon(59, "Q_CHARACTER"));
        repo.add(new Icon(60, "Q_CARTOON"));
        repo.add(new Icon(61, "Q_CHARACTER"));
        repo.add(new Icon(62, "Q_CHARACTER"));
        repo.add(new Icon(63, "Q_CHARACTER"));
        repo.add(new Icon(64, "Q_CHARACTER"));
        repo.add(new Icon(65, "Q_CHARACTER"));
        repo.add(new Icon(66, "Q_CHARACTER"));
        repo.add(new Icon(67, "Q_CARTOON"));
        repo.add(new Icon(68, "Q_CHARACTER"));
        repo.add(new Icon(69, "Q_CHARACTER"));
        repo.add(new Icon(70, "Q_CHARACTER"));
        repo.add(new Icon(71, "Q_CHARACTER"));
        repo.add(new Icon(72, "Q_CARTOON"));
        repo.add(new Icon(73, "Q_CHARACTER"));
        repo.add(new Icon(74, "Q_CHARACTER"));
        // Id 75 is absent between 74 and 76.
        repo.add(new Icon(76, "Q_CHARACTER"));
        repo.add(new Icon(77, "Q_CARTOON"));
        repo.add(new Icon(78, "Q_CHARACTER"));
        repo.add(new Icon(79, "Q_CHARACTER"));
        // This is the widest early jump, from 79 to 90, which leaves ids 80 to 89 unused. Worked
        // number: the highest id is 323 and there are 267 icons, so 323 - 267 = 56 ids in the
        // range 1 to 323 have no Icon. An id therefore cannot serve as a dense position or an
        // array index for these icons.
        repo.add(new Icon(90, "Q_CARTOON"));
        repo.add(new Icon(91, "Q_CHARACTER"));
        repo.add(new Icon(92, "Q_CHARACTER"));
        repo.add(new Icon(93, "Q_CHARACTER"));
        repo.add(new Icon(94, "Q_CHARACTER"));
        repo.add(new Icon(95, "Q_CHARACTER"));
        repo.add(new Icon(96, "Q_CHARACTER"));
        repo.add(new Icon(97, "Q_CHARACTER"));
        repo.add(new Icon(98, "Q_CHARACTER"));
        repo.add(new Icon(99, "Q_CHARACTER"));
        repo.add(new Icon(100, "Q_CARTOON"));
        repo.add(new Icon(101, "Q_CHARACTER"));
        repo.add(new Icon(102, "Q_CHARACTER"));
        repo.add(new Icon(103, "Q_CHARACTER"));
        repo.add(new Icon(104, "Q_CHARACTER"));
        repo.add(new Icon(105, "Q_CHARACTER"));
        repo.add(new Icon(106, "Q_CHARACTER"));
        repo.add(new Icon(107, "Q_CHARACTER"));
        repo.add(new Icon(108, "Q_CHARACTER"));
        repo.add(new Icon(109, "Q_CHARACTER"));
        repo.add(new Icon(110, "Q_CARTOON"));
        repo.add(new Icon(111, "Q_CHARACTER"));
        repo.add(new Icon(112, "Q_CHARACTER"));
        repo.add(new Icon(113, "Q_CHARACTER"));
        repo.add(new Icon(114, "Q_CHARACTER"));
        repo.add(new Icon(115, "Q_CHARACTER"));
        // Ids 116 to 119 are skipped. A new icon placed in a gap like this one keeps the ascending
        // sequence only if its line goes between its numeric neighbours.
        repo.add(new Icon(120, "Q_CHARACTER"));
        repo.add(new Icon(121, "Q_CHARACTER"));
        repo.add(new Icon(122, "Q_CHARACTER"));
        // Ids 123 to 127 are skipped between 122 and 128.
        repo.add(new Icon(128, "Q_CARTOON"));
        repo.add(new Icon(129, "Q_CHARACTER"));
        repo.add(new Icon(130, "Q_CHARACTER"));
        repo.add(new Icon(131, "Q_CARTOON"));
        repo.add(new Icon(132, "Q_CHARACTER"));
        repo.add(new Icon(133, "Q_CARTOON"));
        repo.add(new Icon(134, "Q_CHARACTER"));
        repo.add(new Icon(135, "Q_CHARACTER"));
        repo.add(new Icon(136, "Q_CARTOON"));
        repo.add(new Icon(137, "Q_CHARACTER"));
        repo.add(new Icon(138, "Q_CHARACTER"));
        repo.add(new Icon(139, "Q_CHARACTER"));
        repo.add(new Icon(140, "Q_CARTOON"));
        repo.add(new Icon(141, "Q_CHARACTER"));
        repo.add(new Icon(142, "Q_CHARACTER"));
        repo.add(new Icon(143, "Q_CHARACTER"));
        repo.add(new Icon(144, "Q_CHARACTER"));
        repo.add(new Icon(145, "Q_CARTOON"));
        repo.add(new Icon(146, "Q_CHARACTER"));
        repo.add(new Icon(147, "Q_CHARACTER"));
        repo.add(new Icon(148, "Q_CHARACTER"));
        // Id 149 is skipped before this line, and ids 151 and 152 after it, so 150 stands alone
        // between two gaps.
        repo.add(new Icon(150, "Q_CARTOON"));
        repo.add(new Icon(153, "Q_CARTOON"));
        repo.add(new Icon(154, "Q_CHARACTER"));
        repo.add(new Icon(155, "Q_CHARACTER"));
        repo.add(new Icon(156, "Q_CARTOON"));
        repo.add(new Icon(157, "Q_CARTOON"));
        repo.add(new Icon(158, "Q_CHARACTER"));
        repo.add(new Icon(159, "Q_CHARACTER"));
        repo.add(new Icon(160, "Q_CHARACTER"));
        repo.add(new Icon(161, "Q_CHARACTER"));
        repo.add(new Icon(162, "Q_CHARACTER"));
        repo.add(new Icon(163, "Q_CARTOON"));
        // Id 164 is absent, and so is 182 further down.
        repo.add(new Icon(165, "Q_CHARACTER"));
        repo.add(new Icon(166, "Q_CARTOON"));
        repo.add(new Icon(167, "Q_CHARACTER"));
        repo.add(new Icon(168, "Q_CHARACTER"));
        repo.add(new Icon(169, "Q_CHARACTER"));
        repo.add(new Icon(170, "Q_CHARACTER"));
        repo.add(new Icon(171, "Q_CARTOON"));
        repo.add(new Icon(172, "Q_CHARACTER"));
        repo.add(new Icon(173, "Q_CHARACTER"));
        repo.add(new Icon(174, "Q_CHARACTER"));
        repo.add(new Icon(175, "Q_CHARACTER"));
        repo.add(new Icon(176, "Q_CHARACTER"));
        repo.add(new Icon(177, "Q_CARTOON"));
        repo.add(new Icon(178, "Q_CARTOON"));
        repo.add(new Icon(179, "Q_CHARACTER"));
        repo.add(new Icon(180, "Q_CHARACTER"));
        repo.add(new Icon(181, "Q_CHARACTER"));
        repo.add(new Icon(183, "Q_CARTOON"));
        repo.add(new Icon(184, "Q_CHARACTER"));
        repo.add(new Icon(185, "Q_CHARACTER"));
        repo.add(new Icon(186, "Q_CHARACTER"));
        repo.add(new Icon(187, "Q_CHARACTER"));
        repo.add(new Icon(188, "Q_CHARACTER"));
        repo.add(new Icon(189, "Q_CHARACTER"));
        repo.add(new Icon(190, "Q_CHARACTER"));
        repo.add(new Icon(191, "Q_CHARACTER"));
        repo.add(new Icon(192, "Q_CHARACTER"));
        repo.add(new Icon(193, "Q_CHARACTER"));
        repo.add(new Icon(194, "Q_CHARACTER"));
        repo.add(new Icon(195, "Q_CHARACTER"));
        repo.add(new Icon(196, "Q_CHARACTER"));
        repo.add(new Icon(197, "Q_CHARACTER"));
        repo.add(new Icon(198, "Q_CHARACTER"));
        repo.add(new Icon(199, "Q_CHARACTER"));
        repo.add(new Icon(200, "Q_CHARACTER"));
        repo.add(new Icon(201, "Q_CHARACTER"));
        repo.add(new Icon(202, "Q_CHARACTER"));
        repo.add(new Icon(203, "Q_CHARACTER"));
        repo.add(new Icon(204, "Q_CHARACTER"));
        // This jump, from 204 to 220, is the largest gap in the sequence: ids 205 to 219 are never
        // registered.
        repo.add(new Icon(220, "Q_CARTOON"));
        repo.add(new Icon(221, "Q_CHARACTER"));
        repo.add(new Icon(222, "Q_CHARACTER"));
        repo.add(new Icon(223, "Q_CHARACTER"));
        repo.add(new Icon(224, "Q_CHARACTER"));
        repo.add(new Icon(225, "Q_CHARACTER"));
        repo.add(new Icon(226, "Q_CHARACTER"));
        repo.add(new Icon(227, "Q_CHARACTER"));
        repo.add(new Icon(228, "Q_CHARACTER"));
        repo.add(new Icon(229, "Q_CHARACTER"));
        repo.add(new Icon(230, "Q_CHARACTER"));
        // Ids 231 to 238 are skipped.
        repo.add(new Icon(239, "Q_CARTOON"));
        repo.add(new Icon(240, "Q_CHARACTER"));
        repo.add(new Icon(241, "Q_CHARACTER"));
        repo.add(new Icon(242, "Q_CHARACTER"));
        repo.add(new Icon(243, "Q_CHARACTER"));
        repo.add(new Icon(244, "Q_CHARACTER"));
        repo.add(new Icon(245, "Q_CHARACTER"));
        repo.add(new Icon(246, "Q_CARTOON"));
        repo.add(new Icon(247, "Q_CHARACTER"));
        repo.add(new Icon(248, "Q_CARTOON"));
        repo.add(new Icon(249, "Q_CARTOON"));
        repo.add(new Icon(250, "Q_CHARACTER"));
        // Labels do not follow any numeric rule. Here 251 to 254 are all Q_CARTOON, while 255 and
        // 256 next to them are Q_CHARACTER, so the label for an id can be learned only from its
        // own line.
        repo.add(new Icon(251, "Q_CARTOON"));
        repo.add(new Icon(252, "Q_CARTOON"));
        repo.add(new Icon(253, "Q_CARTOON"));
        repo.add(new Icon(254, "Q_CARTOON"));
        repo.add(new Icon(255, "Q_CHARACTER"));
        repo.add(new Icon(256, "Q_CHARACTER"));
        // Id 257 is absent between 256 and 258.
        repo.add(new Icon(258, "Q_CARTOON"));
        repo.add(new Icon(259, "Q_CHARACTER"));
        repo.add(new Icon(260, "Q_CHARACTER"));
        repo.add(new Icon(261, "Q_CHARACTER"));
        repo.add(new Icon(262, "Q_CARTOON"));
        repo.add(new Icon(263, "Q_CHARACTER"));
        repo.add(new Icon(264, "Q_CHARACTER"));
        repo.add(new Icon(265, "Q_CHARACTER"));
        repo.add(new Icon(266, "Q_CHARACTER"));
        repo.add(new Icon(267, "Q_CARTOON"));
        repo.add(new Icon(268, "Q_CHARACTER"));
        repo.add(new Icon(269, "Q_CHARACTER"));
        repo.add(new Icon(270, "Q_CARTOON"));
        repo.add(new Icon(271, "Q_CHARACTER"));
        repo.add(new Icon(272, "Q_CHARACTER"));
        repo.add(new Icon(273, "Q_CHARACTER"));
        repo.add(new Icon(274, "Q_CHARACTER"));
        repo.add(new Icon(275, "Q_CHARACTER"));
        repo.add(new Icon(276, "Q_CARTOON"));
        repo.add(new Icon(277, "Q_CHARACTER"));
        repo.add(new Icon(278, "Q_CHARACTER"));
        repo.add(new Icon(279, "Q_CHARACTER"));
        repo.add(new Icon(280, "Q_CHARACTER"));
        // Ids 281 and 282 are skipped.
        repo.add(new Icon(283, "Q_CARTOON"));
        repo.add(new Icon(284, "Q_CHARACTER"));
        repo.add(new Icon(285, "Q_CHARACTER"));
        repo.add(new Icon(286, "Q_CARTOON"));
        repo.add(new Icon(287, "Q_CHARACTER"));
        repo.add(new Icon(288, "Q_CHARACTER"));
        repo.add(new Icon(289, "Q_CHARACTER"));
        repo.add(new Icon(290, "Q_CHARACTER"));
        repo.add(new Icon(291, "Q_CHARACTER"));
        repo.add(new Icon(292, "Q_CARTOON"));
        repo.add(new Icon(293, "Q_CHARACTER"));
        repo.add(new Icon(294, "Q_CHARACTER"));
        repo.add(new Icon(295, "Q_CHARACTER"));
        repo.add(new Icon(296, "Q_CARTOON"));
        repo.add(new Icon(297, "Q_CHARACTER"));
        repo.add(new Icon(298, "Q_CHARACTER"));
        repo.add(new Icon(299, "Q_CHARACTER"));
        repo.add(new Icon(300, "Q_CARTOON"));
        repo.add(new Icon(301, "Q_CHARACTER"));
        repo.add(new Icon(302, "Q_CHARACTER"));
        repo.add(new Icon(303, "Q_CHARACTER"));
        // Id 304 is skipped between 303 and 305.
        repo.add(new Icon(305, "Q_CHARACTER"));
        repo.add(new Icon(306, "Q_CHARACTER"));
        repo.add(new Icon(307, "Q_CHARACTER"));
        repo.add(new Icon(308, "Q_CARTOON"));
        repo.add(new Icon(309, "Q_CHARACTER"));
        repo.add(new Icon(310, "Q_CHARACTER"));
        repo.add(new Icon(311, "Q_CHARACTER"));
        repo.add(new Icon(312, "Q_CHARACTER"));
        repo.add(new Icon(313, "Q_CHARACTER"));
        repo.add(new Icon(314, "Q_CARTOON"));
        repo.add(new Icon(315, "Q_CHARACTER"));
        repo.add(new Icon(316, "Q_CHARACTER"));
        repo.add(new Icon(317, "Q_CHARACTER"));
        repo.add(new Icon(318, "Q_CARTOON"));
        repo.add(new Icon(319, "Q_CHARACTER"));
        repo.add(new Icon(320, "Q_CHARACTER"));
        repo.add(new Icon(321, "Q_CHARACTER"));
        repo.add(new Icon(322, "Q_CHARACTER"));
        // This last call uses 323, the highest id registered. Because each line adds a new Icon
        // object, calling registerIcons twice on the same repo passes in a second, distinct Icon
        // for each of these ids.
        repo.add(new Icon(323, "Q_CARTOON"));
    }

    /**
     * Returns the static id array rather than deriving ids from the Icons that registerIcons
     * builds. The two are kept in step only by editing both places by hand.
     */
    @Override
    public Integer[] getGroupIds() {
        // Returns the field reference itself, not a copy, so every caller gets the same array
        // instance. The literal holds no null elements, so unboxing any element a caller reads
        // will not throw. A write such as ids[0] = 5 by one caller would change what all later
        // callers read.
        return cardIds;
    }

    /**
     * Supplies no group names at all. Unlike getGroupIds, whose array has one entry per listed id,
     * this result has length 0, so nothing here pairs names with ids by position.
     */
    @Override
    public String[] getGroupNames() {
        // Returns the same shared empty array on every call rather than null, so callers need no
        // null check before using its length.
        return noTags;
    }

}
