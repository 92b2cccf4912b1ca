/*
 * Runs mining payouts, supply caps, network accounting, profit estimates, machine breakdowns and
 * technician hiring, wages and training against a small world that Example's lay builds around one
 * player. Each test gets fresh fields: the player, its level, that player's wallet, the block
 * entities at MACHINE and WORKSTATION, and a hired technician. Tests drive time with tick or call
 * HashPayout directly, then read wallet balances, the messages recorded on the player, and NBT
 * tags. Persistence is checked by saving an object, loading the tag into a new one and comparing,
 * or by stopping the server and calling lay again on the same saves map. Global state
 * (HashrateCensus, Config.HISTORY_COMPRESSION) is reset or restored inside the tests that change
 * it.
 */
package com.example.datacenter.staff;

import static com.example.datacenter.example.Example.*;
import static com.example.datacenter.mining.MiningAlgorithm.*;
import static com.example.datacenter.staff.TechnicianSkill.*;
import static com.example.datacenter.trading.CoinMarket.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.datacenter.Config;
import com.example.datacenter.asic.HashPayout;
import com.example.datacenter.asic.MiningMachineBlockEntity;
import com.example.datacenter.mining.HashrateCensus;
import com.example.datacenter.mining.MiningAlgorithm;
import com.example.datacenter.mining.MiningEra;
import com.example.datacenter.mining.MiningPolicy;
import com.example.datacenter.mining.NetworkShare;
import com.example.datacenter.registry.ModEntities;
import com.example.datacenter.trading.CoinMarket;
import com.example.datacenter.wallet.Wallet;
import com.example.datacenter.wallet.WalletStore;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.Test;

class DataCenterTest {
    /**
     * String-keyed tags that lay reads and writes; the supply-cap test stops the server and lays a
     * second world on this same map to see that wallet state was saved.
     */
    private final Map<String, CompoundTag> saves = new HashMap<>();
    /**
     * Field initializers run top to bottom, so each field below may use those above it; JUnit
     * makes a new instance, and so a new world, for every test.
     */
    private final ServerPlayer player = lay(saves);
    private final ServerLevel level = (ServerLevel) player.level();
    private final Wallet wallet = WalletStore.get(level).of(player.getUUID());
    /**
     * The casts assume lay put a machine at MACHINE and a workstation at WORKSTATION; another
     * block entity there throws ClassCastException, and an empty spot leaves the field null.
     */
    private final MiningMachineBlockEntity machine = (MiningMachineBlockEntity) level.getBlockEntity(MACHINE);
    private final WorkstationBlockEntity station = (WorkstationBlockEntity) level.getBlockEntity(WORKSTATION);
    /**
     * While it lives, a second hire call returns this same technician, as the hiring test asserts.
     */
    private final TechnicianEntity technician = hire(player);

    /** Mines where no machine stands; returns the balance. */
    private long mine(MiningAlgorithm algorithm, CoinMarket coin, String date, long hashrate, int ticks) {
        // Clears reported hashrate first, so each call starts with none counted toward the
        // network.
        HashrateCensus.reset();
        // A new State per call, so whatever it carries between ticks starts empty; only the
        // wallet's whole units persist from one call to the next.
        HashPayout.State state = new HashPayout.State();
        for (int i = 0; i < ticks; i++) {
            // The machine arguments are null and BlockPos.of(0), so payouts go straight into the
            // wallet with no machine behind them.
            HashPayout.tick(level, LocalDate.parse(date), algorithm, hashrate, state, null, BlockPos.of(0), wallet);
        }
        return wallet.balance(coin);
    }

    @Test
    void bitcoinPaysPooledLessTheFeeAndSoloInWholeBlocksWithNews() {
        // Expected value worked through: 1e15 / 2.9e17 × 25.1 / 600 × 3.6 × 1e8 ≈ 51,931, and the
        // trailing 0.98 takes off the fee the test name speaks of, giving about 50,892 base units,
        // within 1.
        assertEquals(1e15 / 2.9e17 * 25.1 / 600 * 3.6 * 1e8 * 0.98, mine(SHA256, BTC, "2015-01-01", 1_000_000_000_000_000L, 1), 1);
        long before = wallet.balance(BTC);
        while (mine(SHA256, BTC, "2010-01-01", 8_400_000, 1) == before) assertTrue(player.messages.isEmpty());
        // 5,000,000,000 base units is 50 BTC at 1e8 units each, one whole block, the same 50.0 the
        // news line carries.
        assertEquals(before + 5_000_000_000L, wallet.balance(BTC));
        assertEquals("[news.prefix news.block_found[null, 1, 50.0]]", player.messages.toString());
    }

    @Test
    void altcoinsCarryFractionsEtherEndsAtTheMergeAndLitecoinMergeMinesDogecoinFromItsStart() {
        // Two ticks leave less than one whole unit, so nothing reaches the wallet; ten ticks in a
        // fresh state reach 3.
        assertEquals(0, mine(ETHASH, ETH, "2020-01-01", 1_000_000, 2));
        assertEquals(3, mine(ETHASH, ETH, "2020-01-01", 1_000_000, 10));
        // EthereumBlockReward's table gives 0 from 2022-09-15, so even a huge hashrate leaves the
        // balance at 3.
        assertEquals(3, mine(ETHASH, ETH, "2022-09-15", 1_000_000_000_000L, 10));
        assertEquals(0, mine(KHEAVYHASH, KAS, "2023-01-01", 500, 2));
        assertEquals(3, mine(KHEAVYHASH, KAS, "2023-01-01", 500, 10));
        assertTrue(mine(SCRYPT, LTC, "2014-09-10", 10_000_000_000L, 1) > 0);
        // The Litecoin run the day before 2014-09-11 paid no Dogecoin.
        assertEquals(0, wallet.balance(DOGE));
        // On MERGE_MINING_WITH_LITECOIN_START the same scrypt hashrate also pays DOGE.
        assertTrue(mine(SCRYPT, DOGE, "2014-09-11", 10_000_000_000L, 1) > 0);
    }

    @Test
    void theSupplyCapClampsAnnouncesOnceThenTellsTheOwnerPerCooldownAndIsSaved() {
        // Brings BTC to 100 units short of 2,100,000,000,000,000, which is 21,000,000 coins at 1e8
        // units each; the next 1,000 are clamped at the cap.
        wallet.mined(BTC, 2_100_000_000_000_000L - 100);
        wallet.mined(BTC, 1_000);
        assertEquals(2_100_000_000_000_000L, wallet.balance(BTC), 1); // the supply counts coins in doubles
        wallet.mined(BTC, 1_000);
        wallet.mined(BTC, 1_000);
        // Moves game time far enough that the last call lands in a new owner-notice cooldown.
        level.setGameTime(6_000);
        wallet.mined(BTC, 1_000);
        // Four calls reach the cap, yet only one news line and two owner notices appear.
        assertEquals("[news.prefix news.coin.exhausted[BTC, 21,000,000], mining.datacenter.coin_exhausted[BTC], "
                + "mining.datacenter.coin_exhausted[BTC]]", player.messages.toString());
        level.getServer().stopServer();
        // A second world laid on the saved tags; its only message is the owner notice, so the
        // one-time news was not sent again after the reload.
        ServerPlayer next = lay(saves);
        WalletStore.get((ServerLevel) next.level()).of(next.getUUID()).mined(BTC, 1);
        assertEquals("[mining.datacenter.coin_exhausted[BTC]]", next.messages.toString());
    }

    @Test
    void playersCountTowardTheNetworkAfterTheTickAndHistoryIsCompressedAboveTheAnchor() {
        HashrateCensus.reset();
        HashrateCensus.report(ETHASH, 1e9);
        // Hashrate reported but not yet ticked leaves the effective network at its given size.
        assertEquals(1e12, NetworkShare.effectiveNetwork(ETH, ETHASH, 1e12));
        tick(player, 1);
        // After one tick the reported 1e9 is added to the network.
        assertEquals(1e12 + 1e9, NetworkShare.effectiveNetwork(ETH, ETHASH, 1e12));
        Config.HISTORY_COMPRESSION.set(0.5);
        // With compression 0.5, 7.2e10 becomes 7.2e8, while 5e6, below the anchor named in the
        // test, passes through unchanged.
        assertEquals(7.2e8, NetworkShare.compressedHistory(BTC, 7.2e10), 1);
        assertEquals(5e6, NetworkShare.compressedHistory(BTC, 5e6));
        // Config is shared static state, so the default 1.0 is put back for later tests.
        Config.HISTORY_COMPRESSION.set(1.0);
    }

    @Test
    void algorithmProfitTakesGigahashes() {
        // 100,000 gigahashes, which the test name says the method takes, must earn between 0.2 and
        // 1 USD per hour.
        double antminer = AlgorithmProfit.usdPerHour(LocalDate.of(2024, 1, 1), SHA256, 100_000);
        assertTrue(antminer > 0.2 && antminer < 1);
        LocalDate merge = LocalDate.of(2014, 9, 11);
        // From the merge-mining start day, scrypt profit is more than twice that of the day
        // before.
        assertTrue(AlgorithmProfit.usdPerHour(merge, SCRYPT, 1) > 2 * AlgorithmProfit.usdPerHour(merge.minusDays(1), SCRYPT, 1));
        assertEquals(0, AlgorithmProfit.usdPerHour(LocalDate.of(2010, 7, 16), SHA256, 1));
    }

    @Test
    void aPlacedMachineMinesForItsOwnerUntilItBreaksAndKeepsItsPolicyAndState() {
        level.setGameTime(2_200L * MiningEra.TICKS_PER_DAY); // 2015
        // One full day of ticks on the placed machine credits its owner's wallet.
        tick(player, MiningEra.TICKS_PER_DAY);
        long mined = wallet.balance(BTC);
        assertTrue(mined > 0);
        machine.breakDown(FIRMWARE);
        tick(player, 100);
        // A machine broken down for FIRMWARE mines nothing during 100 further ticks.
        assertEquals(mined, wallet.balance(BTC));
        // After the owner uses the machine by hand, its policy reads SOLO.
        level.getBlockState(MACHINE).useWithoutItem(level, player, new BlockHitResult(MACHINE));
        assertEquals(MiningPolicy.SOLO, MiningPolicy.forMachine(level, MACHINE));

        // Saves, loads into a new block entity and saves again; equal tag strings mean no field
        // was lost.
        CompoundTag saved = machine.saveWithoutMetadata(null);
        MiningMachineBlockEntity loaded = new MiningMachineBlockEntity(MACHINE, level.getBlockState(MACHINE));
        loaded.loadWithComponents(saved, null);
        assertEquals(saved.toString(), loaded.saveWithoutMetadata(null).toString());
    }

    @Test
    void hiringBondsATechnicianThatIsSavedVanishesUnbondedAndFreesTheStationWhenItDies() {
        // Hiring again returns the existing bonded technician rather than a second one.
        assertSame(technician, hire(player));
        technician.kill();
        // Once the first one is dead, hiring yields a new technician.
        TechnicianEntity next = hire(player);
        next.learn(FIRMWARE);
        CompoundTag tag = new CompoundTag();
        next.addAdditionalSaveData(tag);
        TechnicianEntity loaded = new TechnicianEntity(ModEntities.TECHNICIAN.get(), level);
        // Skills and workstation survive a save and load of the entity.
        loaded.readAdditionalSaveData(tag);
        assertEquals(Set.of(FIRMWARE), loaded.getSkills());
        assertEquals(WORKSTATION, loaded.getWorkstation());
        WorkstationBlockEntity reloaded = new WorkstationBlockEntity(WORKSTATION, level.getBlockState(WORKSTATION));
        reloaded.loadWithComponents(station.saveWithoutMetadata(null), null);
        // The workstation's saved tag keeps the bonded technician's UUID.
        assertEquals(next.getUUID(), reloaded.getTechnicianId());
        // Once the station drops its technician, the now unbonded entity is removed within 100
        // ticks.
        station.onTechnicianLost();
        tick(player, 100);
        assertTrue(next.isRemoved());
    }

    @Test
    void aTechnicianGivesUpOnAMachineItCannotReachAndTellsTheOwnerElseWalksToItsFrontAndRepairsIt() {
        technician.learn(REPAIR);
        machine.breakDown(REPAIR);
        tick(player, 1);
        // After one tick the technician has picked its standing spot in front of the broken
        // machine.
        BlockPos front = technician.getJobStand();
        level.setBlock(front, Blocks.STONE.defaultBlockState(), 3);
        tick(player, 100);
        // With that spot blocked by stone, the owner is told the technician is stuck.
        assertEquals("[staff.datacenter.stuck[4, 1, 0]]", player.messages.toString());
        level.setBlock(front, Blocks.AIR.defaultBlockState(), 3);
        tick(player, 1_300); // past the futile wait
        assertNull(machine.getBrokenSkill());
    }

    @Test
    void wagesAreBilledHourlyByTheSkillSetRuleAndAnUnskilledOrUnpaidTechnicianTakesNoJob() {
        technician.learn(REPAIR);
        assertEquals(900, technician.wageIfLearned(FIRMWARE)); // 3.00 + (1.50 + 2.50) × 1.5
        machine.breakDown(FIRMWARE);
        tick(player, 2 * MiningEra.TICKS_PER_HOUR);
        // The wallet starts at 100,000 cents; one REPAIR skill bills 3.00 + 1.50 × 1.25 = 4.875
        // dollars, rounded to 488 cents, for each of the two hours.
        assertEquals(100_000 - 2 * 488, wallet.usdCents()); // 3.00 + 1.50 × 1.25
        // Lacking FIRMWARE, the technician takes no job on the FIRMWARE breakdown.
        assertFalse(technician.hasJob());
        // Empties the wallet so the next hourly bill cannot be paid.
        wallet.spendUsd(wallet.usdCents());
        tick(player, MiningEra.TICKS_PER_HOUR);
        technician.learn(FIRMWARE);
        tick(player, 200);
        assertTrue(station.isUnpaid());
        // Though it now knows FIRMWARE, the unpaid station's technician leaves the machine broken.
        assertEquals(FIRMWARE, machine.getBrokenSkill());
    }

    @Test
    void trainingChargesTheWalletLessWhenAColleagueKnowsTheSkillAndIsRefusedWhenShort() {
        technician.interact(player, InteractionHand.MAIN_HAND);
        // Button ids are skill ordinals; the first REPAIR training succeeds.
        assertTrue(player.containerMenu.clickMenuButton(player, REPAIR.ordinal()));
        // A second technician at the same workstation, so REPAIR is now known by a colleague.
        TechnicianEntity colleague = TechnicianEntity.create(level, WORKSTATION, WORKSTATION);
        level.addFreshEntity(colleague);
        colleague.interact(player, InteractionHand.MAIN_HAND);
        assertTrue(player.containerMenu.clickMenuButton(player, REPAIR.ordinal()));
        // A repeat click on the same skill is refused and charges nothing, as the total below
        // shows: 5,000 cents for the first training and only 3,000 for the colleague's.
        assertFalse(player.containerMenu.clickMenuButton(player, REPAIR.ordinal()));
        assertEquals(100_000 - 5_000 - 3_000, wallet.usdCents());
        // Leaves 11,999 cents, one short of the 120.0 dollars that FIRMWARE training costs, so it
        // is refused with that price in the message.
        wallet.spendUsd(wallet.usdCents() - 11_999);
        assertFalse(player.containerMenu.clickMenuButton(player, FIRMWARE.ordinal()));
        assertEquals("[staff.datacenter.training_refused[firmware, 120.0]]", player.messages.toString());
    }
}
