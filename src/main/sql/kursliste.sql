-- Die lokale Kursliste (Steuerjahr 2025): Schema und ein kleiner Auszug.
-- Der Build macht daraus die H2-Datenbank kursliste.mv.db im Archiv kurslistendb2025-2.0.0-plain.jar.
-- Waehrungs-Ids sind die ISO-4217-Nummern, Laender-Ids die ISO-3166-Nummern.

DROP ALL OBJECTS;

CREATE TABLE KURSLISTE(ID BIGINT PRIMARY KEY, TAX_YEAR INT NOT NULL, VERSION VARCHAR(20) NOT NULL,
  CREATION_DATE DATE NOT NULL);

CREATE TABLE COUNTRY(ID BIGINT NOT NULL, LANG VARCHAR(2) NOT NULL, COUNTRY VARCHAR(2) NOT NULL,
  NAME VARCHAR(80) NOT NULL, PRIMARY KEY(ID, LANG));

-- RATE: Jahresendkurs in CHF fuer DENOMINATION Einheiten (NULL: kein Kurs)
CREATE TABLE CURRENCY(ID BIGINT NOT NULL, LANG VARCHAR(2) NOT NULL, CURRENCY VARCHAR(3) NOT NULL,
  NAME VARCHAR(80) NOT NULL, DENOMINATION INT NOT NULL, RATE DECIMAL(15,6), PRIMARY KEY(ID, LANG));

CREATE TABLE EXCHANGE_RATE(ID BIGINT PRIMARY KEY, CURRENCY VARCHAR(3) NOT NULL, RATE_DATE DATE NOT NULL,
  RATE DECIMAL(15,6) NOT NULL, DENOMINATION INT NOT NULL, UNIQUE(CURRENCY, RATE_DATE));

CREATE TABLE SIGN(ID BIGINT PRIMARY KEY, SIGN_CODE VARCHAR(10) NOT NULL, LANG VARCHAR(2) NOT NULL,
  DESCRIPTION VARCHAR(200) NOT NULL, UNIQUE(SIGN_CODE, LANG));

-- KIND: PASTA (pauschale Steueranrechnung) oder LG (Lizenzgebuehren); COUNTRY_ISO '$$' ist der Vorgabewert
CREATE TABLE PASTA(ID BIGINT PRIMARY KEY, COUNTRY_ISO VARCHAR(2) NOT NULL, KIND VARCHAR(5) NOT NULL,
  RATE_SHARE DECIMAL(7,3) DEFAULT 0 NOT NULL, RATE_FUND DECIMAL(7,3) DEFAULT 0 NOT NULL,
  RATE_BOND DECIMAL(7,3) DEFAULT 0 NOT NULL, MSG_SHARE VARCHAR(200), MSG_FUND VARCHAR(200), MSG_BOND VARCHAR(200),
  DA1_MSG_SHARE VARCHAR(200), DA1_MSG_FUND VARCHAR(200), DA1_MSG_BOND VARCHAR(200), UNIQUE(COUNTRY_ISO, KIND));

-- INSTITUTION_NAME_SEARCH: der Name klein, ohne Akzente und Satzzeichen (wie die Suche den Begriff faltet)
CREATE TABLE SECURITY(ID BIGINT PRIMARY KEY, VALOR_NUMBER BIGINT, ISIN VARCHAR(12), UID VARCHAR(20),
  SECURITY_GROUP VARCHAR(10) NOT NULL, SECURITY_TYPE VARCHAR(30), SECURITY_NAME VARCHAR(100),
  SECURITY_APPENDIX VARCHAR(100), INSTITUTION_NAME VARCHAR(100) NOT NULL, INSTITUTION_NAME_SEARCH VARCHAR(100) NOT NULL,
  INSTITUTION_APPENDIX VARCHAR(100), COUNTRY VARCHAR(2) NOT NULL, CITY VARCHAR(50), CURRENCY VARCHAR(3) NOT NULL,
  NOMINAL_VALUE DECIMAL(19,6), INTEREST_RATE DECIMAL(9,4), VARIABLE_INTEREST BOOLEAN DEFAULT FALSE NOT NULL,
  ISSUE_DATE DATE, REDEMPTION_DATE DATE, IUP BOOLEAN DEFAULT FALSE NOT NULL, BFP BOOLEAN DEFAULT FALSE NOT NULL,
  SOURCE VARCHAR(10) DEFAULT 'KURSLISTE' NOT NULL);

-- Steuerwert am 31.12.: pro Stueck in CHF (PIECE) oder in Prozent (PERCENT); ID ist die der Wertschrift
CREATE TABLE YEAREND(ID BIGINT PRIMARY KEY REFERENCES SECURITY(ID), QUOTATION_TYPE VARCHAR(10) NOT NULL,
  TAX_VALUE_CHF DECIMAL(19,6), PERCENT DECIMAL(9,4));

CREATE TABLE PAYMENT(ID BIGINT PRIMARY KEY, SECURITY_ID BIGINT NOT NULL REFERENCES SECURITY(ID),
  PAYMENT_DATE DATE, EX_DATE DATE, CURRENCY VARCHAR(3) NOT NULL, PAYMENT_VALUE_CHF DECIMAL(19,6),
  PERCENT DECIMAL(9,4), SIGN_CODE VARCHAR(10), PAYMENT_TYPE VARCHAR(20) DEFAULT 'STANDARD' NOT NULL,
  WITHHOLDING_TAX BOOLEAN DEFAULT FALSE NOT NULL, CAPITAL_GAIN BOOLEAN DEFAULT FALSE NOT NULL,
  GRATIS BOOLEAN DEFAULT FALSE NOT NULL);

INSERT INTO KURSLISTE VALUES(1, 2025, '2.0.0.1', DATE '2026-01-20');

INSERT INTO COUNTRY VALUES
  (60, 'de', 'CH', 'Schweiz'), (60, 'fr', 'CH', 'Suisse'), (60, 'it', 'CH', 'Svizzera'), (60, 'en', 'CH', 'Switzerland'),
  (276, 'de', 'DE', 'Deutschland'), (276, 'fr', 'DE', 'Allemagne'), (276, 'it', 'DE', 'Germania'), (276, 'en', 'DE', 'Germany'),
  (250, 'de', 'FR', 'Frankreich'), (250, 'fr', 'FR', 'France'), (250, 'it', 'FR', 'Francia'), (250, 'en', 'FR', 'France'),
  (528, 'de', 'NL', 'Niederlande'), (528, 'fr', 'NL', 'Pays-Bas'), (528, 'it', 'NL', 'Paesi Bassi'), (528, 'en', 'NL', 'Netherlands'),
  (826, 'de', 'GB', 'Vereinigtes Königreich'), (826, 'fr', 'GB', 'Royaume-Uni'), (826, 'it', 'GB', 'Regno Unito'),
  (826, 'en', 'GB', 'United Kingdom'),
  (539, 'de', 'US', 'Vereinigte Staaten'), (539, 'fr', 'US', 'Etats-Unis'), (539, 'it', 'US', 'Stati Uniti'),
  (539, 'en', 'US', 'United States');

INSERT INTO CURRENCY VALUES
  (978, 'de', 'EUR', 'Euro', 1, 0.931000), (978, 'fr', 'EUR', 'Euro', 1, 0.931000),
  (978, 'it', 'EUR', 'Euro', 1, 0.931000), (978, 'en', 'EUR', 'Euro', 1, 0.931000),
  (840, 'de', 'USD', 'US-Dollar', 1, 0.793000), (840, 'fr', 'USD', 'Dollar américain', 1, 0.793000),
  (840, 'it', 'USD', 'Dollaro americano', 1, 0.793000), (840, 'en', 'USD', 'US Dollar', 1, 0.793000),
  (826, 'de', 'GBP', 'Britisches Pfund', 1, 1.067000), (826, 'fr', 'GBP', 'Livre sterling', 1, 1.067000),
  (826, 'it', 'GBP', 'Sterlina britannica', 1, 1.067000), (826, 'en', 'GBP', 'British Pound', 1, 1.067000),
  (392, 'de', 'JPY', 'Japanischer Yen', 100, 0.508000), (392, 'fr', 'JPY', 'Yen japonais', 100, 0.508000),
  (392, 'it', 'JPY', 'Yen giapponese', 100, 0.508000), (392, 'en', 'JPY', 'Japanese Yen', 100, 0.508000),
  (752, 'de', 'SEK', 'Schwedische Krone', 100, NULL), (752, 'fr', 'SEK', 'Couronne suédoise', 100, NULL),
  (752, 'it', 'SEK', 'Corona svedese', 100, NULL), (752, 'en', 'SEK', 'Swedish Krona', 100, NULL),
  (959, 'de', 'XAU', 'Gold', 1, 3400.000000), (959, 'fr', 'XAU', 'Or', 1, 3400.000000),
  (959, 'it', 'XAU', 'Oro', 1, 3400.000000), (959, 'en', 'XAU', 'Gold', 1, 3400.000000);

INSERT INTO EXCHANGE_RATE VALUES
  (1, 'EUR', DATE '2025-02-17', 0.942000, 1), (2, 'EUR', DATE '2025-12-31', 0.931000, 1),
  (3, 'USD', DATE '2025-02-24', 0.899000, 1), (4, 'USD', DATE '2025-08-25', 0.806000, 1),
  (5, 'USD', DATE '2025-12-31', 0.793000, 1), (6, 'GBP', DATE '2025-12-31', 1.067000, 1),
  (7, 'JPY', DATE '2025-12-31', 0.508000, 100);

INSERT INTO SIGN VALUES
  (1, '(Q)', 'de', 'Ausländische Quellensteuer, mit DA-1 rückforderbar'),
  (2, '(Q)', 'fr', 'Impôt étranger à la source, récupérable avec le DA-1'),
  (3, '(Q)', 'it', 'Imposta estera alla fonte, recuperabile con il DA-1'),
  (4, '(Q)', 'en', 'Foreign withholding tax, reclaimable with form DA-1'),
  (5, '(P)', 'de', 'Keine pauschale Steueranrechnung möglich'),
  (6, '(P)', 'fr', 'Pas d''imputation forfaitaire d''impôt'),
  (7, '(P)', 'it', 'Nessun computo globale d''imposta'),
  (8, '(P)', 'en', 'No lump-sum tax credit'),
  (9, '(I)', 'de', 'Ertrag nicht bekannt, selbst zu deklarieren'),
  (10, '(I)', 'fr', 'Rendement inconnu, à déclarer soi-même'),
  (11, '(I)', 'it', 'Reddito sconosciuto, da dichiarare'),
  (12, '(I)', 'en', 'Income unknown, to be declared by the taxpayer'),
  (13, 'KEP', 'de', 'Ausschüttung aus Kapitaleinlagereserven (steuerfrei)'),
  (14, 'KEP', 'fr', 'Distribution des réserves issues d''apports de capital (exonérée)'),
  (15, 'KEP', 'it', 'Distribuzione da riserve da apporti di capitale (esente)'),
  (16, 'KEP', 'en', 'Distribution out of capital contribution reserves (tax free)'),
  (17, '(KG)', 'de', 'Kapitalgewinn (steuerfrei)'),
  (18, '(KG)', 'fr', 'Gain en capital (exonéré)'),
  (19, '(KG)', 'it', 'Utile di capitale (esente)'),
  (20, '(KG)', 'en', 'Capital gain (tax free)');

INSERT INTO PASTA(ID, COUNTRY_ISO, KIND, RATE_SHARE, RATE_FUND, RATE_BOND, MSG_SHARE, MSG_FUND, MSG_BOND,
    DA1_MSG_SHARE, DA1_MSG_FUND, DA1_MSG_BOND) VALUES
  (1, '$$', 'PASTA', 0, 0, 0, 'Für dieses Land gibt es keine pauschale Steueranrechnung.',
    'Für dieses Land gibt es keine pauschale Steueranrechnung.', 'Für dieses Land gibt es keine pauschale Steueranrechnung.',
    NULL, NULL, NULL),
  (2, 'DE', 'PASTA', 15, 15, 0, NULL, NULL, 'Zinsen aus Deutschland sind ohne Quellensteuer.',
    'Dividenden aus Deutschland: Rückforderung der Quellensteuer über 15 % beim deutschen Fiskus.', NULL, NULL),
  (3, 'US', 'PASTA', 15, 15, 0, 'Zusätzlicher Steuerrückbehalt USA bei Depot ausserhalb der Schweiz.',
    'Zusätzlicher Steuerrückbehalt USA bei Depot ausserhalb der Schweiz.', NULL,
    'Zusätzlichen Steuerrückbehalt USA mit dem Formular R-US 164 zurückfordern.', NULL, NULL),
  (4, 'FR', 'PASTA', 12.8, 12.8, 0, NULL, NULL, NULL, NULL, NULL, NULL),
  (5, 'GB', 'PASTA', 0, 0, 0, 'Dividenden aus Grossbritannien sind ohne Quellensteuer.', NULL, NULL, NULL, NULL, NULL),
  (6, '$$', 'LG', 0, 0, 0, NULL, NULL, NULL, NULL, NULL, NULL),
  (7, 'US', 'LG', 0, 0, 15, NULL, NULL, 'Lizenzgebühren aus den USA: 15 % rückforderbar.', NULL, NULL, NULL);

INSERT INTO SECURITY(ID, VALOR_NUMBER, ISIN, UID, SECURITY_GROUP, SECURITY_TYPE, SECURITY_NAME, SECURITY_APPENDIX,
    INSTITUTION_NAME, INSTITUTION_NAME_SEARCH, INSTITUTION_APPENDIX, COUNTRY, CITY, CURRENCY, NOMINAL_VALUE,
    INTEREST_RATE, VARIABLE_INTEREST, ISSUE_DATE, REDEMPTION_DATE, IUP, BFP) VALUES
  (1, 3886335, 'CH0038863350', 'CHE116281710', 'SHARE', 'SHARE.COMMON', 'Namenaktie', NULL,
    'Nestlé S.A.', 'nestle sa', NULL, 'CH', 'Vevey', 'CHF', 0.10, NULL, FALSE, NULL, NULL, FALSE, FALSE),
  (2, 24476758, 'CH0244767585', 'CHE395345924', 'SHARE', 'SHARE.COMMON', 'Namenaktie', NULL,
    'UBS Group AG', 'ubs group ag', NULL, 'CH', 'Zürich', 'CHF', 0.10, NULL, FALSE, NULL, NULL, FALSE, FALSE),
  (3, 827766, 'DE0007236101', NULL, 'SHARE', 'SHARE.COMMON', 'Namenaktie', NULL,
    'Siemens AG', 'siemens ag', NULL, 'DE', 'München', 'EUR', NULL, NULL, FALSE, NULL, NULL, FALSE, FALSE),
  (4, 54123456, 'CH0541234560', NULL, 'BOND', 'BOND.BOND', 'Anleihe', '2020-2030',
    'Schweizerische Eidgenossenschaft', 'schweizerische eidgenossenschaft', NULL, 'CH', 'Bern', 'CHF', 1000,
    1.5000, FALSE, DATE '2020-06-15', DATE '2030-06-15', FALSE, FALSE),
  (5, 49786123, 'US037833DT41', NULL, 'BOND', 'BOND.BOND', 'Notes', '2019-2029',
    'Apple Inc.', 'apple inc', NULL, 'US', 'Cupertino', 'USD', 1000,
    3.2500, FALSE, DATE '2019-02-23', DATE '2029-02-23', FALSE, FALSE),
  (6, 1350550, 'CH0013505505', NULL, 'FUND', 'FUND.DISTRIBUTION', 'Anteile', 'Klasse A',
    'Swisscanto (CH) Equity Fund Swiss', 'swisscanto ch equity fund swiss', 'Swisscanto Fondsleitung AG', 'CH',
    'Zürich', 'CHF', NULL, NULL, FALSE, NULL, NULL, FALSE, FALSE);

INSERT INTO YEAREND VALUES
  (1, 'PIECE', 75.200000, NULL), (2, 'PIECE', 30.450000, NULL), (3, 'PIECE', 214.800000, NULL),
  (4, 'PERCENT', NULL, 102.3500), (5, 'PERCENT', NULL, 98.1000), (6, 'PIECE', 161.300000, NULL);

INSERT INTO PAYMENT(ID, SECURITY_ID, PAYMENT_DATE, EX_DATE, CURRENCY, PAYMENT_VALUE_CHF, PERCENT, SIGN_CODE,
    WITHHOLDING_TAX, CAPITAL_GAIN) VALUES
  (1, 1, DATE '2025-04-22', DATE '2025-04-17', 'CHF', 3.050000, NULL, NULL, TRUE, FALSE),
  (2, 2, DATE '2025-04-17', DATE '2025-04-15', 'CHF', 0.900000, NULL, 'KEP', FALSE, FALSE),
  (3, 3, DATE '2025-02-17', DATE '2025-02-14', 'EUR', 4.898400, NULL, '(Q)', FALSE, FALSE),
  (4, 4, DATE '2025-06-16', DATE '2025-06-11', 'CHF', 15.000000, 1.5000, NULL, TRUE, FALSE),
  (5, 5, DATE '2025-02-24', DATE '2025-02-20', 'USD', 14.608750, 3.2500, '(Q)', FALSE, FALSE),
  (6, 5, DATE '2025-08-25', DATE '2025-08-21', 'USD', 13.097500, 3.2500, '(Q)', FALSE, FALSE),
  (7, 6, DATE '2025-07-10', DATE '2025-07-08', 'CHF', 2.350000, NULL, NULL, TRUE, FALSE),
  (8, 6, DATE '2025-07-10', DATE '2025-07-08', 'CHF', 0.400000, NULL, 'KEP', FALSE, FALSE);
