package com.dalveren.live.livestreaming.data.entity;

import java.util.List;

/** A session before or while it goes live, as the host screen shows it. */
public class LiveStreamingPreviewEntity {
    private Session session;

    public Session getSession() {
        return session;
    }

    public static class Session {
        private long session_id;
        private String title;
        private String description;
        private long shop_id;
        private String avatar;
        private String username;
        private String nickname;
        private String cover_pic;
        /** Seconds since the epoch. */
        private long start_time;
        private String push_url;
        /** 18 live, 17 ended, anything else not started. */
        private int status;
        /**
         * The shop's vouchers that the host may keep on the session, the resident ones (promotion
         * ids) and the minimum spending shown with them.
         */
        private List<VoucherEntity> vouchers;
        private long[] resident_vouchers;
        private int minimum_spending;

        public long getSession_id() {
            return session_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public long getShop_id() {
            return shop_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCover_pic() {
            return cover_pic;
        }

        public long getStart_time() {
            return start_time;
        }

        public String getPush_url() {
            return push_url;
        }

        public int getStatus() {
            return status;
        }

        public List<VoucherEntity> getVouchers() {
            return vouchers;
        }

        public long[] getResident_vouchers() {
            return resident_vouchers;
        }

        public void setResident_vouchers(long[] resident_vouchers) {
            this.resident_vouchers = resident_vouchers;
        }

        public int getMinimum_spending() {
            return minimum_spending;
        }
    }
}
